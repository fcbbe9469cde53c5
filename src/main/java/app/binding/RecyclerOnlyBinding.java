package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * RecyclerOnlyBinding — view binding for a layout holding only a list.
 */
public final class RecyclerOnlyBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final RecyclerView list;

    /* ---------------- constructor ---------------- */
    private RecyclerOnlyBinding(LinearLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static RecyclerOnlyBinding bind(@NonNull View view) {
        // The list is the only required child; without it the message names
        // R.id.recyclerOnlyList.
        int id = R.id.recyclerOnlyList;
        RecyclerView list = ViewFinder.find(view, id);
        if (list != null) {
            // The root cast runs after the lookup, so a missing list is reported before a wrong
            // root type.
            return new RecyclerOnlyBinding((LinearLayout) view, list);
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }
}
