/*
 * Binds an included LinearLayout holding a RecyclerView and a LinearLayout footer. There is no
 * inflate method; DrawerScreenBinding creates it by calling bind on the view at R.id.content.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * RecyclerFooterBinding — view binding for a layout with a list and a footer.
 */
public final class RecyclerFooterBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final RecyclerView     recyclerView;
    public final LinearLayout     footer;

    /* ---------------- constructor ---------------- */
    private RecyclerFooterBinding(LinearLayout root,
                                  RecyclerView recyclerView,
                                  LinearLayout footer) {
        this.root         = root;
        this.recyclerView = recyclerView;
        this.footer       = footer;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static RecyclerFooterBinding bind(@NonNull View view) {
        // The list is checked first, then the footer at R.id.dorosButton; id still holds the
        // failed one when the throw is reached.
        int id = R.id.recyclerView;
        RecyclerView rv = ViewFinder.find(view, id);
        if (rv != null) {
            id = R.id.dorosButton;
            LinearLayout footer = ViewFinder.find(view, id);
            if (footer != null) {
                // The root cast happens only after both lookups succeed.
                return new RecyclerFooterBinding(
                        (LinearLayout) view, rv, footer);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }
}
