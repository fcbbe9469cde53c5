package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * ActivityMainBinding — view binding for the main activity: a root holding the fragment host.
 */
public final class ActivityMainBinding {

    /* ---------------- root ---------------- */
    private final FrameLayout root;

    /* ---------------- id refs ---------------- */
    public final FrameLayout navHostFragment;

    /* ---------------- constructor ---------------- */
    private ActivityMainBinding(FrameLayout root, FrameLayout navHostFragment) {
        this.root            = root;
        this.navHostFragment = navHostFragment;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // The fragment host is the one required child; MainActivity adds every screen to it.
        int id = R.id.nav_host_fragment;
        FrameLayout host = ViewFinder.find(view, id);
        if (host == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            view.getResources().getResourceName(id));
        }
        // The root cast follows the lookup, so a missing host is reported first.
        return new ActivityMainBinding((FrameLayout) view, host);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached; setContentView attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached so bind gets the layout root. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public FrameLayout getRoot() { return root; }
}
