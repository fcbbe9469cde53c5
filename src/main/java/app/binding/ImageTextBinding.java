/*
 * Binds a LinearLayout with a TextView at R.id.title and an AppCompatImageView at R.id.icon;
 * callers supply an inflated tree to bind, as there is no inflate method. The title is checked
 * before the image, so when both are absent the message names R.id.title.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * Binding helper for a layout with a title and an image.
 */
public final class ImageTextBinding {

    /* ---------------- root view ---------------- */
    private final LinearLayout root;

    /* ---------------- child-views ---------------- */
    public  final TextView            title;
    public  final AppCompatImageView  icon;

    /* ---------------- constructor -------------- */
    private ImageTextBinding(@NonNull LinearLayout root,
                             @NonNull TextView title,
                             @NonNull AppCompatImageView icon) {
        this.root  = root;
        this.title = title;
        this.icon  = icon;
    }

    /* ---------------- accessors ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }

    /* ---------------- factory ---------------- */
    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int titleId = R.id.title;
        TextView title = ViewFinder.find(rootView, titleId);
        if (title == null) throw missing(rootView, titleId);

        int imgId   = R.id.icon;
        AppCompatImageView icn = ViewFinder.find(rootView, imgId);
        if (icn == null) throw missing(rootView, imgId);

        // The root is cast only after both children resolve; a root of another type then throws
        // ClassCastException.
        return new ImageTextBinding(
                (LinearLayout) rootView, title, icn);
    }

    /* helpers */
    private static NullPointerException missing(View v, int id) {
        // getResourceName converts the numeric id to its resource name for the message.
        return new NullPointerException(
                "Missing required view with ID: " +
                        v.getResources().getResourceName(id));
    }
}
