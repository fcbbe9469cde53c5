/*
 * Shows a numbered list in which each element of titles is itself a list holding a key at index 0
 * and a display title at index 1. Rows are numbered from 1 and coloured alternately by position. A
 * tap disables the row view through AppActions.runWithViewDisabled and passes the entry's key to
 * the navigator held by MainActivity, if one is set.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.RowItemBinding;

import com.pririno.turkish.MainActivity;
import com.pririno.turkish.helpers.AppActions;

import java.util.ArrayList;
import java.util.List;

import com.pririno.turkish.R;
import navigation.AppNavigator;
import common.ItemViewHolder;

public final class RowAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Unlike the items list in CompactListAdapter, this list is never null-checked, and
     * getItemCount calls size on it directly.
     */
    private final ArrayList titles;

    public RowAdapter(
        Context context,
        ArrayList titles
    ) {
        this.context = context;
        this.titles = titles;
    }

    private static final void onRowClick(
        List list,
        View view
    ) {
        AppActions.instance.runWithViewDisabled(view, () -> openSelected(list));
    }

    /**
     * If MainActivity has no navigator when the tap runs, the tap is dropped without effect. Only
     * the key at index 0 is forwarded, never the title.
     */
    private static final void openSelected(List list) {
        AppNavigator navigator = MainActivity.Companion.getNavigator();
        if (navigator != null) {
            navigator.onDarsSelected((String) list.get(0));
        }
    }

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder holder,
        int position
    ) {
        bindRow((ItemViewHolder) holder, position);
    }

    public void bindRow(
        ItemViewHolder holder,
        int position
    ) {
        RowItemBinding binding = RowItemBinding.bind(holder.itemView);
        // Each entry holds the key at index 0 and the display title at index 1
        List list = (List) this.titles.get(position);
        binding.titleText.setText((CharSequence) list.get(1));
        // The number is derived from the position: position 0 shows "1" and position 9 shows "10".
        binding.numberText.setText(String.valueOf(position + 1));
        // Row colours alternate by position. Even rows get a white title and the lighter red
        // number. Odd rows get light grey and the darker red.
        if (position % 2 == 0) {
            binding.titleText.setBackgroundColor(Color.WHITE);
            binding.numberText.setBackgroundColor(Color.rgb(236, 80, 80));
        } else {
            binding.titleText.setBackgroundColor(Color.rgb(245, 245, 245));
            binding.numberText.setBackgroundColor(Color.rgb(187, 64, 64));
        }
        // The listener captures this position's entry, so rebinding a recycled row points the tap
        // at the entry now shown.
        binding.row.setOnClickListener(view -> onRowClick(list, view));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_item, parent, false);
        return new ItemViewHolder(view);
    }
}
