package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * CategoryCardBinding — view binding for a clickable category card with an image and a label.
 */
public final class CategoryCardBinding {

    /* ---------------- root ---------------- */
    private final CardView root;

    /* ---------------- id refs ---------------- */
    public final AppCompatImageView image;
    public final TextView           label;

    /* ---------------- constructor ---------------- */
    private CategoryCardBinding(CardView root, AppCompatImageView image, TextView label) {
        this.root  = root;
        this.image = image;
        this.label = label;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static CategoryCardBinding bind(@NonNull View view) {
        // The image is checked before the label, so when both are absent the image id is named.
        int id = R.id.image;
        AppCompatImageView image = ViewFinder.find(view, id);
        if (image != null) {

            id = R.id.label;
            TextView label = ViewFinder.find(view, id);
            if (label != null) {

                // The root is the card itself, which takes the taps; it is cast after both
                // lookups.
                return new CategoryCardBinding((CardView) view, image, label);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public CardView getRoot() { return root; }
}
