/*
 * Binds the LinearLayout root of R.layout.nested_list to a NestedScrollView and a RecyclerView.
 * bind checks R.id.scrollView and then R.id.nestedList, and inflate creates the tree and delegates
 * to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * NestedListBinding — view binding for a layout with a nested scroll view and a list.
 */
public final class NestedListBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final NestedScrollView scrollView;
    public final RecyclerView     list;

    /* ---------------- constructor ---------------- */
    private NestedListBinding(LinearLayout root,
                              NestedScrollView scrollView,
                              RecyclerView list) {
        this.root       = root;
        this.scrollView = scrollView;
        this.list       = list;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static NestedListBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If the scroll view is missing, the list is never
        // searched and the message names R.id.scrollView; otherwise a missing list names
        // R.id.nestedList.
        int id = R.id.scrollView;
        NestedScrollView scroll = ViewFinder.find(view, id);
        if (scroll != null) {
            id = R.id.nestedList;
            RecyclerView nested = ViewFinder.find(view, id);
            if (nested != null) {
                // The LinearLayout cast is the final step, reached only with both children found.
                return new NestedListBinding((LinearLayout) view, scroll, nested);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static NestedListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent supplies layout params without attaching; attachToParent true then requires
        // parent to be non-null for addView.
        View view = inflater.inflate(R.layout.nested_list, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
