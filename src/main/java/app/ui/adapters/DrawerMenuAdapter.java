/*
 * Fills a navigation drawer with a fixed menu of five entries, whose titles and icons sit in two
 * parallel static lists. Tapping a row closes the drawer, when one was given, and then runs the
 * AppActions call that matches the row's position, such as rating or sharing the app. Titles,
 * icons and the position cases in onMenuItemClick are matched only by index, so reordering one of
 * them means reordering the other two.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;

import com.pririno.turkish.helpers.AppActions;

import java.util.List;

import com.pririno.turkish.R;
import kotlin.collections.CollectionsKt;
import common.ItemViewHolder;

public final class DrawerMenuAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final DrawerLayout drawer;

    /**
     * Index i of this list, index i of menuIcons and case i in onMenuItemClick all describe the
     * same entry. getItemCount uses this list's size, so menuIcons needs at least as many entries.
     */
    private static final List<String> menuTitles = CollectionsKt.listOf("تقييم التطبيق", "مشاركة التطبيق", "راسلنا", "تطبيقاتنا", "سياسة الخصوصية");
    private static final List<Integer> menuIcons = CollectionsKt.listOf(R.drawable.ic_rate, R.drawable.ic_share, R.drawable.ic_contact, R.drawable.ic_apps, R.drawable.ic_privacy);

    public DrawerMenuAdapter(
        Context context,
        DrawerLayout drawer
    ) {
        this.context = context;
        this.drawer = drawer;
    }

    /**
     * If the drawer is null, only the action runs. A position outside 0 to 4 closes the drawer and
     * does nothing else.
     */
    private static final void onMenuItemClick(
        DrawerMenuAdapter adapter,
        int position,
        View v
    ) {
        DrawerLayout drawerLayout = adapter.drawer;
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        if (position == 0) {
            AppActions.instance.rateApp(adapter.context);
        } else if (position == 1) {
            AppActions.instance.shareApp(adapter.context);
        } else if (position == 2) {
            AppActions.instance.sendFeedbackEmail(adapter.context);
        } else if (position == 3) {
            AppActions.instance.openDeveloperPage(adapter.context);
        } else if (position == 4) {
            // Position 4 passes a fixed policy address to openUrl, while the other four positions
            // use dedicated AppActions methods.
            AppActions.instance.openUrl(adapter.context, "https://privacy.example/policy");
        }
    }

    @Override
    public int getItemCount() {
        return menuTitles.size();
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder holder,
        int position
    ) {
        bindMenuItem((ItemViewHolder) holder, position);
    }

    public void bindMenuItem(
        ItemViewHolder holder,
        int position
    ) {
        ImageTextBinding binding = ImageTextBinding.bind(holder.itemView);
        String title = menuTitles.get(position);
        // listOf built from literals holds no nulls, so these guards only take effect if the lists
        // are changed to hold nulls.
        if (title == null) {
            title = "";
        }
        binding.title.setText(title);
        Integer iconRes = menuIcons.get(position);
        if (iconRes != null) {
            binding.icon.setImageResource(iconRes);
        }
        binding.getRoot().setOnClickListener(view -> onMenuItemClick(this, position, view));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.drawer_item, parent, false);
        return new ItemViewHolder(view);
    }
}
