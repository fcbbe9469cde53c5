/*
 * Binds a LinearLayout row made of an AppCompatImageView icon and a TextView label from
 * R.layout.icon_label. Both inflate overloads end in bind. bind checks the icon first and then the
 * label, and throws a NullPointerException from missingId naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * IconLabelBinding — view binding for a layout with an icon and a label.
 */
public final class IconLabelBinding {

    /* ---------------- ROOT REFERENCE ---------------- */
    private final LinearLayout root;

    /* ---------------- CHILD VIEWS ---------------- */
    public  final AppCompatImageView icon;
    public  final TextView           label;

    /* ---------------- CONSTRUCTOR ---------------- */
    private IconLabelBinding(@NonNull LinearLayout root,
                             @NonNull AppCompatImageView icon,
                             @NonNull TextView label) {
        this.root  = root;
        this.icon  = icon;
        this.label = label;
    }

    /* ---------------- ACCESSOR ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }

    /* ---------------- STATIC HELPERS ---------------- */

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false skips addView and inflates with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is kept false and attaching is done by hand, so attachToParent true needs a
        // non-null parent.
        View rootView = inflater.inflate(R.layout.icon_label, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static IconLabelBinding bind(@NonNull View rootView) {

        /* icon */
        int iconId = R.id.iconLabelIcon;
        AppCompatImageView icon = ViewFinder.find(rootView, iconId);
        if (icon == null) throw missingId(rootView, iconId);

        /* label */
        int labelId = R.id.labelText;
        TextView label = ViewFinder.find(rootView, labelId);
        if (label == null) throw missingId(rootView, labelId);

        // The root cast to LinearLayout comes only after both lookups succeed.
        return new IconLabelBinding((LinearLayout) rootView, icon, label);
    }

    /**
     * Returns rather than throws, letting each check in bind end with an explicit throw.
     */
    private static NullPointerException missingId(View root, int id) {
        return new NullPointerException(
                "Missing required view with ID: " +
                        root.getResources().getResourceName(id));
    }
}
