package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * BannerContainerBinding — view binding for a strip holding the container a banner is put into.
 */
public final class BannerContainerBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final FrameLayout container;

    /* ---------------- constructor ---------------- */
    private BannerContainerBinding(LinearLayout root, FrameLayout container) {
        this.root      = root;
        this.container = container;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static BannerContainerBinding bind(@NonNull View view) {
        // The container is the one required child; the root cast follows its lookup.
        int id = R.id.container;
        FrameLayout container = ViewFinder.find(view, id);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            view.getResources().getResourceName(id));
        }
        return new BannerContainerBinding((LinearLayout) view, container);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
