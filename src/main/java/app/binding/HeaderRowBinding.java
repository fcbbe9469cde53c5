/*
 * Binds an included header row whose LinearLayout root holds a TextView found by R.id.title and an
 * AppCompatImageButton found by R.id.button. There is no inflate method; AppBarListBinding and
 * StatsPanelBinding call bind on the include root they located.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * A simple header row with a label and a button.
 */
public final class HeaderRowBinding {

    /* ---------------- root & common IDs ---------------- */
    private final LinearLayout root;
    public final LinearLayout body;        // same view as root
    public final TextView     label;
    public final AppCompatImageButton button;

    private HeaderRowBinding(@NonNull LinearLayout root,
                             @NonNull LinearLayout body,
                             @NonNull TextView label,
                             @NonNull AppCompatImageButton button) {
        this.root   = root;
        this.body   = body;
        this.label  = label;
        this.button = button;
    }

    @NonNull
    public static HeaderRowBinding bind(@NonNull View rootView) {
        /* root */
        LinearLayout body = (LinearLayout) rootView;

        /* label */
        int labelId = R.id.title;
        // The root is cast before any lookup, so a non-LinearLayout include fails with
        // ClassCastException ahead of the id checks.
        TextView label = ViewFinder.find(rootView, labelId);
        if (label == null)
            throw missing(rootView, labelId);

        /* button */
        int btnId = R.id.button;
        AppCompatImageButton button = ViewFinder.find(rootView, btnId);
        if (button == null)
            throw missing(rootView, btnId);

        return new HeaderRowBinding(body, body, label, button);
    }

    /* ------------------------------------------------------------------ */
    private static NullPointerException missing(View root, int id) {
        // Only builds the exception; getResourceName turns the int id into the name shown in the
        // message.
        return new NullPointerException(
                "Missing required view with ID: " +
                        root.getResources().getResourceName(id)
        );
    }
}
