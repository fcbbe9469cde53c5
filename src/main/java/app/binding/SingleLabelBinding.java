/*
 * Binds a LinearLayout to its single TextView at R.id.label; instances come only from bind on an
 * already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * SingleLabelBinding — view binding for a layout with a single label.
 */
public final class SingleLabelBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final TextView label;

    /* ---------------- constructor ---------------- */
    private SingleLabelBinding(LinearLayout root, TextView label) {
        this.root  = root;
        this.label = label;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static SingleLabelBinding bind(@NonNull View view) {
        int id = R.id.label;
        TextView label = ViewFinder.find(view, id);
        // A missing label throws before the root cast, so the missing-view message takes
        // precedence over a wrong root type.
        if (label == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            view.getResources().getResourceName(id));
        }
        // The cast to LinearLayout throws ClassCastException if the root is another type.
        return new SingleLabelBinding((LinearLayout) view, label);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() {return root;}
}
