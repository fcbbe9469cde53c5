/*
 * Binds an included LinearLayout section with a LinearLayout header found by R.id.sectionHeader
 * and a RecyclerView found by R.id.sectionList. DrawerScreenBinding creates it by calling bind on
 * its R.id.section include.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * SectionListBinding — view binding for a section with a header and a list.
 */
public final class SectionListBinding {

    /* ---------------- id refs ---------------- */
    public final LinearLayout  header;
    public final RecyclerView  list;
    public final LinearLayout  footer;

    /* include root (same as footer) */
    private final LinearLayout root;

    /* ---------------- constructor ---------------- */
    private SectionListBinding(LinearLayout root,
                               LinearLayout header,
                               RecyclerView list,
                               LinearLayout footer) {
        this.root   = root;
        this.header = header;
        this.list   = list;
        this.footer = footer;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static SectionListBinding bind(@NonNull View view) {
        // Only two ids are required; id still names the failed lookup when the throw is reached.
        int id = R.id.sectionHeader;
        LinearLayout header = ViewFinder.find(view, id);
        if (header != null) {
            id = R.id.sectionList;
            RecyclerView list = ViewFinder.find(view, id);
            if (list != null) {
                // The root is cast only after header and list resolve, so a non-LinearLayout
                // include throws ClassCastException at this point.
                LinearLayout rootView = (LinearLayout) view;
                return new SectionListBinding(rootView, header, list, rootView);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }
}
