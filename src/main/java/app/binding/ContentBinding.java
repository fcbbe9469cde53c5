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
 * ContentBinding — view binding for a content list: a header row, a scrolling list and a card that
 * holds the banner.
 */
public final class ContentBinding {

    /* ---------------- root ---------------- */
    private final LinearLayout root;

    /* ---------------- id refs ---------------- */
    public final CardLayoutBinding card;      // included layout
    public final RecyclerView      list;
    public final HeaderRowBinding  header;    // included layout
    public final NestedScrollView  scroll;

    /* ---------------- constructor ---------------- */
    private ContentBinding(LinearLayout root,
                           CardLayoutBinding card,
                           RecyclerView list,
                           HeaderRowBinding header,
                           NestedScrollView scroll) {
        this.root   = root;
        this.card   = card;
        this.list   = list;
        this.header = header;
        this.scroll = scroll;
    }

    /* ---------------- factory ---------------- */
    @NonNull
    public static ContentBinding bind(@NonNull View view) {
        // The order is card, list, header, scroll. id is set before each lookup, so the throw
        // names the first missing view. The included parts are bound as soon as they are found,
        // and a problem inside one throws from its own binding with its inner id.
        int id = R.id.card;
        View cardView = ViewFinder.find(view, id);
        if (cardView != null) {
            CardLayoutBinding card = CardLayoutBinding.bind(cardView);

            id = R.id.list;
            RecyclerView list = ViewFinder.find(view, id);
            if (list != null) {

                id = R.id.header;
                View headerView = ViewFinder.find(view, id);
                if (headerView != null) {
                    HeaderRowBinding header = HeaderRowBinding.bind(headerView);

                    id = R.id.scroll;
                    NestedScrollView scroll = ViewFinder.find(view, id);
                    if (scroll != null) {

                        // The outer root is cast only after every part resolves.
                        return new ContentBinding(
                                (LinearLayout) view,
                                card, list, header, scroll);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id));
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflated detached so bind gets the layout root. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /* ---------------- accessor ---------------- */
    @NonNull
    public LinearLayout getRoot() { return root; }
}
