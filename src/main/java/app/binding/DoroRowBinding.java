package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * DoroRowBinding — view binding for a numbered lesson row.
 */
public final class DoroRowBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final TextView     label;
    public final TextView     number;
    public final LinearLayout row;       // the layout root itself, which takes the taps

    /* ---------------- constructor ---------------- */
    private DoroRowBinding(LinearLayout root, TextView label, TextView number, LinearLayout row) {
        this.root   = root;
        this.label  = label;
        this.number = number;
        this.row    = row;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static DoroRowBinding bind(@NonNull View view) {
        // Lookups run as label, number, row; id names the first missing one. The row id is on the
        // root, and findViewById matches the view it is called on, so row and root are one view.
        int id = R.id.label;
        TextView label = ViewFinder.find(view, id);
        if (label != null) {

            id = R.id.number;
            TextView number = ViewFinder.find(view, id);
            if (number != null) {

                id = R.id.row;
                LinearLayout row = ViewFinder.find(view, id);
                if (row != null) {

                    return new DoroRowBinding((LinearLayout) view, label, number, row);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
