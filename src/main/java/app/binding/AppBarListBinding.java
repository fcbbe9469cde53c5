/*
 * Holds typed references to the children of R.layout.app_bar_list: an included header row, a
 * RecyclerView, an AppBarLayout and two TextViews. inflate builds the tree and hands it to bind.
 * bind resolves each child by id through ViewFinder and throws a NullPointerException naming the
 * first absent one. The header is checked twice: by its include id here, and for its label and
 * button through HeaderRowBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * AppBarListBinding — view binding for a layout with a header row, an app bar and a list.
 */
public final class AppBarListBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final HeaderRowBinding   header;    // included layout
    public final RecyclerView appList;
    public final AppBarLayout appBar;
    public final TextView     titleView;
    public final TextView     subtitleView;

    /* ---------------- constructor ---------------- */
    private AppBarListBinding(LinearLayout root,
                              HeaderRowBinding header,
                              RecyclerView appList,
                              AppBarLayout appBar,
                              TextView titleView,
                              TextView subtitleView) {
        this.root         = root;
        this.header       = header;
        this.appList      = appList;
        this.appBar       = appBar;
        this.titleView    = titleView;
        this.subtitleView = subtitleView;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static AppBarListBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so the final throw names the first lookup that
        // came back null. For example, with header and list found but no app bar, the message
        // names R.id.appBar.
        int id = R.id.header;
        View headerView = ViewFinder.find(view, id);
        if (headerView != null) {
            // This nested bind can throw first, reporting R.id.title or R.id.button from inside
            // the header before appList is searched.
            HeaderRowBinding h = HeaderRowBinding.bind(headerView);

            id = R.id.appList;
            RecyclerView list = ViewFinder.find(view, id);
            if (list != null) {

                id = R.id.appBar;
                AppBarLayout bar = ViewFinder.find(view, id);
                if (bar != null) {

                    id = R.id.titleView;
                    TextView title = ViewFinder.find(view, id);
                    if (title != null) {

                        id = R.id.subtitleView;
                        TextView subtitle = ViewFinder.find(view, id);
                        if (subtitle != null) {

                            // The root is cast to LinearLayout only after all five children
                            // resolve.
                            return new AppBarListBinding(
                                    (LinearLayout) view,
                                    h, list, bar, title, subtitle
                            );
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static AppBarListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; attaching is done
        // explicitly below, so attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.app_bar_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
