package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * LessonWebBinding — view binding for a lesson page: a back button, a web view and a banner strip.
 */
public final class LessonWebBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final AppCompatImageButton   backButton;
    public final WebView                webView;
    public final BannerContainerBinding bannerContainer;   // nested part

    /* ---------------- constructor ---------------- */
    private LessonWebBinding(LinearLayout root,
                             AppCompatImageButton backButton,
                             WebView webView,
                             BannerContainerBinding bannerContainer) {
        this.root            = root;
        this.backButton      = backButton;
        this.webView         = webView;
        this.bannerContainer = bannerContainer;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static LessonWebBinding bind(@NonNull View view) {
        // The order is back button, web view, banner strip; id names the first missing view. The
        // strip is bound at once, and a missing container inside it is named by
        // BannerContainerBinding.
        int id = R.id.backButton;
        AppCompatImageButton back = ViewFinder.find(view, id);
        if (back != null) {

            id = R.id.webView;
            WebView web = ViewFinder.find(view, id);
            if (web != null) {

                id = R.id.bannerContainer;
                View bannerView = ViewFinder.find(view, id);
                if (bannerView != null) {
                    BannerContainerBinding banner = BannerContainerBinding.bind(bannerView);

                    return new LessonWebBinding((LinearLayout) view, back, web, banner);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static LessonWebBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated detached so bind gets the layout root. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.lesson_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
