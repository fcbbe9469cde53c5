package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * WordInputBinding — view binding for a text field and its submit button. The layout also holds a
 * header row and a banner container, which the fragment finds by id itself.
 */
public final class WordInputBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final EditText input;
    public final Button   submit;

    /* ---------------- constructor ---------------- */
    private WordInputBinding(LinearLayout root, EditText input, Button submit) {
        this.root   = root;
        this.input  = input;
        this.submit = submit;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static WordInputBinding bind(@NonNull View view) {
        // The input is checked before the button, so when both are absent the input id is named.
        int id = R.id.input;
        EditText input = ViewFinder.find(view, id);
        if (input != null) {

            id = R.id.submit;
            Button submit = ViewFinder.find(view, id);
            if (submit != null) {

                return new WordInputBinding((LinearLayout) view, input, submit);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static WordInputBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated detached so bind gets the layout root. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.word_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
