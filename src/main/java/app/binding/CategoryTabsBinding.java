package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * CategoryTabsBinding — view binding for a header row above a tab strip and its pager.
 */
public final class CategoryTabsBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final HeaderRowBinding header;     // included layout
    public final ViewPager        pager;
    public final TabLayout        tabs;

    /* ---------------- constructor ---------------- */
    private CategoryTabsBinding(LinearLayout root,
                                HeaderRowBinding header,
                                ViewPager pager,
                                TabLayout tabs) {
        this.root   = root;
        this.header = header;
        this.pager  = pager;
        this.tabs   = tabs;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static CategoryTabsBinding bind(@NonNull View view) {
        // The order is header, pager, tabs; id names the first missing view. The included header
        // is bound at once, and a problem inside it throws from HeaderRowBinding.
        int id = R.id.header;
        View headerView = ViewFinder.find(view, id);
        if (headerView != null) {
            HeaderRowBinding header = HeaderRowBinding.bind(headerView);

            id = R.id.pager;
            ViewPager pager = ViewFinder.find(view, id);
            if (pager != null) {

                id = R.id.tabs;
                TabLayout tabs = ViewFinder.find(view, id);
                if (tabs != null) {

                    return new CategoryTabsBinding((LinearLayout) view, header, pager, tabs);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static CategoryTabsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached so bind gets the layout root. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.category_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
