/*
 * Holds the CardView root of R.layout.card_text and its three TextViews, built by inflate or by
 * bind on an existing tree. bind looks up the title, subtitle and caption in that order and stops
 * at the first absent one. It throws the NullPointerException built by missing with that view's
 * resource name. The root card is exposed twice, privately through getRoot and publicly as root2,
 * as the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * Binding helper for a card layout with three text views.
 */
public final class CardTextBinding {

    private final CardView root;
    public  final CardView root2;

    /* ───────────── child-views ───────────── */
    public  final TextView title;
    public  final TextView subtitle;
    public  final TextView caption;

    /* ───────────── constructor ───────────── */
    private CardTextBinding(@NonNull CardView root,
                            @NonNull TextView title,
                            @NonNull TextView subtitle,
                            @NonNull CardView root2,
                            @NonNull TextView caption) {
        this.root    = root;
        this.title   = title;
        this.subtitle= subtitle;
        this.root2   = root2;
        this.caption = caption;
    }

    /* ───────────── accessor ──────────────── */
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /* ───────────── factory ───────────────── */
    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {

        int titleId = R.id.cardTitle;
        TextView title = ViewFinder.find(rootView, titleId);
        if (title == null) throw missing(rootView, titleId);

        int subId = R.id.cardSubtitle;
        TextView subtitle = ViewFinder.find(rootView, subId);
        if (subtitle == null) throw missing(rootView, subId);

        /* the root card is stored in both root fields */
        CardView card = (CardView) rootView;

        // The CardView cast above runs before this lookup, so a root of another type fails with
        // ClassCastException even when the caption is present.
        int capId = R.id.cardCaption;
        TextView caption = ViewFinder.find(rootView, capId);
        if (caption == null) throw missing(rootView, capId);

        return new CardTextBinding(card, title, subtitle, card, caption);
    }

    /* ───────────── static inflate ────────── */
    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false, so the inflater only borrows parent for layout params; the
        // explicit addView below then needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.card_text, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /* ───────────── helper ────────────────── */
    private static NullPointerException missing(View v, int id) {
        return new NullPointerException(
                "Missing required view with ID: " +
                        v.getResources().getResourceName(id));
    }
}
