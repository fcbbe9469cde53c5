package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CategoryCardBinding;
import com.pririno.turkish.R;
import app.ui.ContentFragment;

import com.pririno.turkish.MainActivity;
import com.pririno.turkish.helpers.AppActions;

import java.util.List;

import common.ItemViewHolder;
import navigation.AppNavigator;
import navigation.CategoryArgs;

/**
 * The category cards of the home screen. Its data is ContentFragment.categories, read live: that
 * list is filled by ContentFragment.loadContent on a background scope, possibly after this adapter
 * is set, so while attached the adapter checks the list size and redraws when it changes.
 */
public final class ContentAdapter extends RecyclerView.Adapter {

    // The size check runs every 100 ms and stops once the list is non-empty and did not change
    // since the last check, or after 50 checks (5 s).
    private static final long CHECK_DELAY_MS = 100L;
    private static final int MAX_CHECKS = 50;

    private final Context context;
    private RecyclerView recyclerView;
    private int shownCount = -1;
    private int checks = 0;
    private final Runnable sizeCheck = this::checkSize;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    private static List<CategoryArgs> categories() {
        return ContentFragment.Companion.getCategories();
    }

    private static final void onCardClick(CategoryArgs category, View view) {
        AppActions.instance.runWithViewDisabled(view, () -> openCategory(category));
    }

    private static final void openCategory(CategoryArgs category) {
        AppNavigator navigator = MainActivity.Companion.getNavigator();
        // Nothing happens while MainActivity has no navigator.
        if (navigator != null) {
            navigator.onCategorySelected(category);
        }
    }

    private void checkSize() {
        int size = categories().size();
        boolean changed = size != this.shownCount;
        if (changed) {
            this.shownCount = size;
            notifyDataSetChanged();
        }
        this.checks++;
        if (this.recyclerView != null && this.checks < MAX_CHECKS && (changed || size == 0)) {
            this.recyclerView.postDelayed(this.sizeCheck, CHECK_DELAY_MS);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.checks = 0;
        recyclerView.post(this.sizeCheck);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeCallbacks(this.sizeCheck);
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return categories().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((ItemViewHolder) holder, position);
    }

    public void bindCard(ItemViewHolder holder, int position) {
        CategoryArgs category = categories().get(position);
        CategoryCardBinding binding = CategoryCardBinding.bind(holder.itemView);
        Integer icon = category.getIcon();
        if (icon != null) {
            binding.image.setImageResource(icon);
        }
        binding.label.setText(category.getTitle());
        // The listener keeps the category itself, not the position.
        binding.getRoot().setOnClickListener(view -> onCardClick(category, view));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.category_card, parent, false);
        return new ItemViewHolder(view);
    }
}
