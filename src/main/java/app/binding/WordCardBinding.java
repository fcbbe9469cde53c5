/*
 * Wraps an already inflated word card, so the caller inflates the layout first. bind looks up its
 * five children through ViewFinder.find. It either returns a holder whose public fields give
 * callers direct access to them, or throws a NullPointerException naming the first id it could not
 * find. For example, with speakButton absent, the three texts resolve, id becomes R.id.speakButton
 * and the lookup gives null. Control then falls to the throw naming speakButton, and copyButton is
 * never searched.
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
 * WordCardBinding — view binding for the word-of-the-day card: three texts and two buttons.
 */
public final class WordCardBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final TextView             wordText;
    public final TextView             pronunciationText;
    public final TextView             turkishText;
    public final AppCompatImageButton speakButton;
    public final AppCompatImageButton copyButton;

    /* ---------------- constructor ---------------- */
    private WordCardBinding(LinearLayout root,
                            TextView wordText,
                            TextView pronunciationText,
                            TextView turkishText,
                            AppCompatImageButton speakButton,
                            AppCompatImageButton copyButton) {
        // The constructor is private and only bind calls it, after every lookup came back
        // non-null, so no field here is ever null.
        this.root              = root;
        this.wordText          = wordText;
        this.pronunciationText = pronunciationText;
        this.turkishText       = turkishText;
        this.speakButton       = speakButton;
        this.copyButton        = copyButton;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static WordCardBinding bind(@NonNull View view) {
        // Lookups run in field order and id is set before each one, so the throw names the first
        // missing view.
        int id = R.id.wordText;
        // A child with this id but of another class fails here with a ClassCastException, not with
        // the missing-view error at the end.
        TextView word = ViewFinder.find(view, id);
        if (word != null) {

            id = R.id.pronunciationText;
            TextView pronunciation = ViewFinder.find(view, id);
            if (pronunciation != null) {

                id = R.id.turkishText;
                TextView turkish = ViewFinder.find(view, id);
                if (turkish != null) {

                    id = R.id.speakButton;
                    AppCompatImageButton speak = ViewFinder.find(view, id);
                    if (speak != null) {

                        id = R.id.copyButton;
                        AppCompatImageButton copy = ViewFinder.find(view, id);
                        if (copy != null) {

                            // The root is cast only after all five children resolve.
                            return new WordCardBinding(
                                    (LinearLayout) view,
                                    word, pronunciation, turkish, speak, copy);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup gives null; getResourceName turns the int id into its
        // package:type/name form for the message.
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
