/*
 * Binds the RelativeLayout root of R.layout.detail_row to its title, body, subtitle, divider and
 * value views. inflate creates the tree and delegates to bind. bind walks the five ids in one
 * nested chain and either returns a fully populated binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * DetailRowBinding — view binding for a detail row.
 */
public final class DetailRowBinding {

    /* root */
    private final RelativeLayout root;

    /* ids */
    public final TextView   title;
    public final LinearLayout body;
    public final TextView   subtitle;
    /**
     * Only the plain View type is required of the divider, unlike the TextView and LinearLayout
     * children around it.
     */
    public final View       divider;
    public final TextView   value;

    private DetailRowBinding(RelativeLayout root,
                             TextView title,
                             LinearLayout body,
                             TextView subtitle,
                             View divider,
                             TextView value) {
        this.root     = root;
        this.title    = title;
        this.body     = body;
        this.subtitle = subtitle;
        this.divider  = divider;
        this.value    = value;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static DetailRowBinding bind(@NonNull View view) {
        // Five lookups run in a fixed order, and id is reassigned before each one. The throw below
        // then names the first one missing, for example R.id.detailSubtitle when title and body
        // exist but subtitle does not.
        int id = R.id.detailTitle;
        TextView title = ViewFinder.find(view, id);
        if (title != null) {

            id = R.id.detailBody;
            LinearLayout body = ViewFinder.find(view, id);
            if (body != null) {

                id = R.id.detailSubtitle;
                TextView subtitle = ViewFinder.find(view, id);
                if (subtitle != null) {

                    id = R.id.detailDivider;
                    View divider = ViewFinder.find(view, id);
                    if (divider != null) {

                        id = R.id.detailValue;
                        TextView value = ViewFinder.find(view, id);
                        if (value != null) {

                            // The RelativeLayout cast is the last step, reached only after all
                            // five children resolve; a root of another type then throws
                            // ClassCastException.
                            return new DetailRowBinding(
                                    (RelativeLayout) view,
                                    title, body, subtitle, divider, value);
                        }
                    }
                }
            }
        }
        // Reached from any failed check; id at that point is the one whose lookup returned null.
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    /* ---------------- inflate helper ---------------- */
    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable  ViewGroup   container,
                                           boolean attach) {
        // With attach true, the view is added to container after inflation, so container must then
        // be non-null. With attach false, it is inflated against container's layout params but
        // left detached.
        View view = inflater.inflate(R.layout.detail_row, container, false);
        if (attach) container.addView(view);
        return bind(view);
    }

    /* accessor */
    @NonNull
    public RelativeLayout getRoot() { return root; }
}
