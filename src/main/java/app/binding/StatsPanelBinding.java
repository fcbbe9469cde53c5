/*
 * Binds the LinearLayout root of R.layout.stats_panel to an included header row and six TextViews.
 * inflate builds the tree and calls bind. bind nests one null check per child and either returns a
 * complete binding or throws a single NullPointerException naming the first missing id. The header
 * include is validated twice: its presence here, and its inner label and button through
 * HeaderRowBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * StatsPanelBinding — view binding for a panel with a header row and six text views.
 */
public final class StatsPanelBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final HeaderRowBinding header;      // included layout
    public final TextView      first;
    public final TextView      second;
    public final TextView      third;
    public final TextView      fourth;
    public final TextView      fifth;
    public final TextView      sixth;

    /* ---------------- constructor ---------------- */
    private StatsPanelBinding(LinearLayout root,
                              HeaderRowBinding header,
                              TextView first,
                              TextView second,
                              TextView third,
                              TextView fourth,
                              TextView fifth,
                              TextView sixth) {
        this.root   = root;
        this.header = header;
        this.first  = first;
        this.second = second;
        this.third  = third;
        this.fourth = fourth;
        this.fifth  = fifth;
        this.sixth  = sixth;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static StatsPanelBinding bind(@NonNull View view) {
        // Checks run in a fixed order: the included header, then first through sixth. id is
        // overwritten before each lookup, so on failure it names the missing view. For example,
        // with first to third present and fourth null, the message names R.id.fourth.
        int id = R.id.header;
        View headerView = ViewFinder.find(view, id);
        if (headerView != null) {
            // HeaderRowBinding.bind may throw before first is looked up: its own missing-view
            // exception for R.id.title or R.id.button, or a ClassCastException if the include root
            // is not a LinearLayout.
            HeaderRowBinding header = HeaderRowBinding.bind(headerView);

            id = R.id.first;
            TextView first = ViewFinder.find(view, id);
            if (first != null) {

                id = R.id.second;
                TextView second = ViewFinder.find(view, id);
                if (second != null) {

                    id = R.id.third;
                    TextView third = ViewFinder.find(view, id);
                    if (third != null) {

                        id = R.id.fourth;
                        TextView fourth = ViewFinder.find(view, id);
                        if (fourth != null) {

                            id = R.id.fifth;
                            TextView fifth = ViewFinder.find(view, id);
                            if (fifth != null) {

                                id = R.id.sixth;
                                TextView sixth = ViewFinder.find(view, id);
                                if (sixth != null) {

                                    // Reached only with all seven children bound; the root cast to
                                    // LinearLayout is the last step.
                                    return new StatsPanelBinding(
                                            (LinearLayout) view,
                                            header,
                                            first, second, third,
                                            fourth, fifth, sixth
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses whatever id was assigned last, which is the lookup that returned null;
        // header failures raised inside HeaderRowBinding never reach this line.
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent only lends layout params during inflation; attachToParent true requires a
        // non-null parent, since addView is called on it.
        View view = inflater.inflate(R.layout.stats_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
