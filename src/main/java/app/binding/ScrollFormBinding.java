/*
 * Binds the ScrollView root of R.layout.scroll_form to eleven children: a title, an icon, an
 * action button, a message, four detail views, a progress bar, a status text and a button row.
 * inflate builds the tree and calls bind. bind resolves each child in a single nested chain and
 * returns only when all are present; otherwise one NullPointerException names the first id that
 * failed. Unlike the other detail fields, detailFour is a LinearLayout rather than a TextView, and
 * buttons is a container rather than a single button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * ScrollFormBinding — view binding for a scrollable form.
 */
public final class ScrollFormBinding {

    /* ---------------- root ---------------- */
    private final ScrollView root;

    /* ---------------- id refs ---------------- */
    public final TextView            title;
    public final AppCompatImageView  icon;
    public final AppCompatButton     actionButton;
    public final TextView            message;
    public final TextView            detailOne;
    public final TextView            detailTwo;
    public final TextView            detailThree;
    public final LinearLayout        detailFour;
    public final ProgressBar         progress;
    public final TextView            status;
    public final LinearLayout        buttons;

    /* ---------------- constructor ---------------- */
    private ScrollFormBinding(ScrollView root,
                              TextView title,
                              AppCompatImageView icon,
                              AppCompatButton actionButton,
                              TextView message,
                              TextView detailOne,
                              TextView detailTwo,
                              TextView detailThree,
                              LinearLayout detailFour,
                              ProgressBar progress,
                              TextView status,
                              LinearLayout buttons) {
        // Constructor argument order matches the lookup order in bind.
        this.root         = root;
        this.title        = title;
        this.icon         = icon;
        this.actionButton = actionButton;
        this.message      = message;
        this.detailOne    = detailOne;
        this.detailTwo    = detailTwo;
        this.detailThree  = detailThree;
        this.detailFour   = detailFour;
        this.progress     = progress;
        this.status       = status;
        this.buttons      = buttons;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static ScrollFormBinding bind(@NonNull View view) {
        // Eleven views are resolved in field order: title, icon, action button, message, three
        // detail texts, detailFour, progress, status and the button row. Each level sets id before
        // its lookup. When a check fails, control falls to the throw with id still naming that
        // view. For example, if everything through detailThree resolves but detailFour is absent,
        // the message names R.id.detailFour and no later view is tried.
        int id = R.id.scrollTitle;
        // title is the outermost check; if it is missing, none of the other ten lookups run.
        TextView title = ViewFinder.find(view, id);
        if (title != null) {

            id = R.id.scrollIcon;
            AppCompatImageView icon = ViewFinder.find(view, id);
            if (icon != null) {

                // actionButton is the sole AppCompatButton field; the button row at R.id.buttons
                // is separate and typed LinearLayout.
                id = R.id.actionButton;
                AppCompatButton button = ViewFinder.find(view, id);
                if (button != null) {

                    id = R.id.message;
                    TextView msg = ViewFinder.find(view, id);
                    if (msg != null) {

                        id = R.id.detailOne;
                        TextView one = ViewFinder.find(view, id);
                        if (one != null) {

                            id = R.id.detailTwo;
                            TextView two = ViewFinder.find(view, id);
                            if (two != null) {

                                id = R.id.detailThree;
                                TextView three = ViewFinder.find(view, id);
                                if (three != null) {

                                    // detailFour differs in type from detailOne to detailThree, so
                                    // its local and field are declared as LinearLayout.
                                    id = R.id.detailFour;
                                    LinearLayout four = ViewFinder.find(view, id);
                                    if (four != null) {

                                        // A missing progress bar stops the chain before status and
                                        // the button row are searched.
                                        id = R.id.progress;
                                        ProgressBar bar = ViewFinder.find(view, id);
                                        if (bar != null) {

                                            id = R.id.status;
                                            TextView statusTv = ViewFinder.find(view, id);
                                            if (statusTv != null) {

                                                // The button row is the last lookup; reaching its
                                                // null check means the ten earlier views all
                                                // resolved.
                                                id = R.id.buttons;
                                                LinearLayout row = ViewFinder.find(view, id);
                                                if (row != null) {

                                                    // The ScrollView cast runs only here, after all
                                                    // eleven children are found, so a wrong root type
                                                    // throws ClassCastException rather than the
                                                    // missing-view message.
                                                    return new ScrollFormBinding(
                                                            (ScrollView) view,
                                                            title, icon,
                                                            button, msg,
                                                            one, two, three, four,
                                                            bar, statusTv, row
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared by every failed level; getResourceName turns the id held at that moment into its
        // resource name.
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false, so the parent only supplies layout params; attaching is
        // explicit and requires a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public ScrollView getRoot() { return root; }
}
