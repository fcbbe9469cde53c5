package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * RowItemBinding — view binding for a numbered title row.
 */
public final class RowItemBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final TextView     titleText;
    public final TextView     numberText;
    public final LinearLayout row;       // the layout root itself, which takes the taps

    /* ---------------- constructor ---------------- */
    private RowItemBinding(LinearLayout root, TextView titleText, TextView numberText,
                           LinearLayout row) {
        this.root       = root;
        this.titleText  = titleText;
        this.numberText = numberText;
        this.row        = row;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static RowItemBinding bind(@NonNull View view) {
        // Lookups run as title, number, row; id names the first missing one. The row id is on the
        // root, and findViewById matches the view it is called on, so row and root are one view.
        int id = R.id.titleText;
        TextView title = ViewFinder.find(view, id);
        if (title != null) {

            id = R.id.numberText;
            TextView number = ViewFinder.find(view, id);
            if (number != null) {

                id = R.id.row;
                LinearLayout row = ViewFinder.find(view, id);
                if (row != null) {

                    return new RowItemBinding((LinearLayout) view, title, number, row);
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
