package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * WordItemBinding — view binding for a full word row: Turkish, Arabic and English texts.
 */
public final class WordItemBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final TextView turkish;
    public final TextView arabic;
    public final TextView english;

    /* ---------------- constructor ---------------- */
    private WordItemBinding(LinearLayout root, TextView turkish, TextView arabic,
                            TextView english) {
        this.root    = root;
        this.turkish = turkish;
        this.arabic  = arabic;
        this.english = english;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static WordItemBinding bind(@NonNull View view) {
        // Lookups run as turkish, arabic, english; id names the first missing one.
        int id = R.id.turkish;
        TextView turkish = ViewFinder.find(view, id);
        if (turkish != null) {

            id = R.id.arabic;
            TextView arabic = ViewFinder.find(view, id);
            if (arabic != null) {

                id = R.id.english;
                TextView english = ViewFinder.find(view, id);
                if (english != null) {

                    // The root, which takes the taps, is cast after the three lookups.
                    return new WordItemBinding((LinearLayout) view, turkish, arabic, english);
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
