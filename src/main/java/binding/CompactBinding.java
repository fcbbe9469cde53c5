package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * CompactBinding — view binding for a compact word cell: the Arabic text over the English one.
 */
public final class CompactBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final TextView arabic;
    public final TextView english;

    /* ---------------- constructor ---------------- */
    private CompactBinding(LinearLayout root, TextView arabic, TextView english) {
        this.root    = root;
        this.arabic  = arabic;
        this.english = english;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static CompactBinding bind(@NonNull View view) {
        // The Arabic text is checked first, so when both are absent its id is named.
        int id = R.id.arabic;
        TextView arabic = ViewFinder.find(view, id);
        if (arabic != null) {

            id = R.id.english;
            TextView english = ViewFinder.find(view, id);
            if (english != null) {

                // The root, which takes the taps, is cast after both lookups.
                return new CompactBinding((LinearLayout) view, arabic, english);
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
