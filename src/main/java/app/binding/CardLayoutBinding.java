/*
 * Wraps a CardView and the LinearLayout inside it found by R.id.cardContent; bind is the only way
 * to create one, and it needs a view already inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * CardLayoutBinding — view binding for a card holding a linear layout.
 */
public final class CardLayoutBinding {

    /* ---------------- root ---------------- */
    private final CardView root;

    /* ---------------- id refs ---------------- */
    public final LinearLayout content;

    /* ---------------- constructor ---------------- */
    private CardLayoutBinding(CardView root, LinearLayout content) {
        this.root    = root;
        this.content = content;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static CardLayoutBinding bind(@NonNull View view) {
        // A missing content view is reported by its resource name, and only after that check is
        // the root cast to CardView, so a non-card root fails with ClassCastException.
        int contentId = R.id.cardContent;
        LinearLayout content = ViewFinder.find(view, contentId);
        if (content == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            view.getResources().getResourceName(contentId));
        }
        return new CardLayoutBinding((CardView) view, content);
    }
}
