/*
 * Binds the LinearLayout root of R.layout.drawer_screen to six directly typed children and four
 * included sub-layouts. Each sub-layout is bound by its own binding class. bind resolves
 * everything in a fixed sequence and throws a NullPointerException from missing at the first
 * absent id. Nested binds run mid-sequence, so an error inside an include stops the lookups that
 * follow it. The root is cast only at the end, once every child and include has been bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pririno.turkish.R;
import app.view.ViewFinder;

/**
 * Binding helper for a screen with a drawer and included sub-layouts.
 */
public final class DrawerScreenBinding {

    private final LinearLayout root;

    /* ───────────── child-views ───────────── */
    public  final RelativeLayout    contentLayout;
    public  final LinearLayout      header;
    /**
     * Wraps the subtree at R.id.content; its recyclerView and footer are reached through this
     * object, not as direct fields.
     */
    public  final RecyclerFooterBinding      content;        // included layout
    public  final DrawerLayout      drawer;
    public  final RecyclerView      recycler;
    public  final AppCompatImageButton menuButton;
    /**
     * section, panel and toolbar hold bindings for included layouts rather than views; their inner
     * views are accessed through them.
     */
    public  final SectionListBinding section;        // included layout
    public  final RecyclerOnlyBinding panel;         // included layout
    public  final WordCardBinding   toolbar;         // included layout

    /* ───────────── constructor ───────────── */
    private DrawerScreenBinding(@NonNull LinearLayout root,
                                @NonNull RelativeLayout contentLayout,
                                @NonNull LinearLayout header,
                                @NonNull RecyclerFooterBinding content,
                                @NonNull DrawerLayout drawer,
                                @NonNull RecyclerView recycler,
                                @NonNull AppCompatImageButton menuButton,
                                @NonNull SectionListBinding section,
                                @NonNull RecyclerOnlyBinding panel,
                                @NonNull WordCardBinding toolbar) {
        this.root          = root;
        this.contentLayout = contentLayout;
        this.header        = header;
        this.content       = content;
        this.drawer        = drawer;
        this.recycler      = recycler;
        this.menuButton    = menuButton;
        this.section       = section;
        this.panel         = panel;
        this.toolbar       = toolbar;
    }

    /* ───────────── accessor ──────────────── */
    @NonNull
    public LinearLayout getRoot() { return root; }

    /* ───────────── factory ───────────────── */
    @NonNull
    public static DrawerScreenBinding bind(@NonNull View v) {

        /* simple ids */
        int id = R.id.contentLayout;    RelativeLayout    contentLayout = ViewFinder.find(v, id);
        // Each step reuses id, so missing(v, id) reports the lookup just made; a null
        // contentLayout stops bind before any other view is touched.
        if (contentLayout == null) throw missing(v, id);

        id = R.id.header;               LinearLayout      header = ViewFinder.find(v, id);
        if (header == null) throw missing(v, id);

        // R.id.content is the root of an included layout, and only its presence is checked here.
        // Its inner views are resolved by RecyclerFooterBinding.bind within that subtree, which
        // also requires the root to be a LinearLayout.
        id = R.id.content;              View              contentView  = ViewFinder.find(v, id);
        if (contentView == null) throw missing(v, id);
        // A failure inside the nested bind reports the nested layout's own missing id, not
        // R.id.content.
        RecyclerFooterBinding content = RecyclerFooterBinding.bind(contentView);

        // The drawer, recycler and menu button are looked up only after the content include has
        // bound successfully.
        id = R.id.drawerLayout;         DrawerLayout      drawer  = ViewFinder.find(v, id);
        if (drawer == null) throw missing(v, id);

        id = R.id.recycler;             RecyclerView      recycler = ViewFinder.find(v, id);
        if (recycler == null) throw missing(v, id);

        id = R.id.menuButton;           AppCompatImageButton menuButton = ViewFinder.find(v, id);
        if (menuButton == null) throw missing(v, id);

        /* bind included sub-layouts */
        id = R.id.section;
        // Each include is first checked for presence under its include id. Its nested bind then
        // reports its own inner ids, such as R.id.sectionHeader or R.id.sectionList, and casts the
        // include root to LinearLayout.
        View sectionView = ViewFinder.find(v, id);
        if (sectionView == null) throw missing(v, id);
        SectionListBinding section =
                SectionListBinding.bind(sectionView);

        // RecyclerOnlyBinding.bind requires R.id.recyclerOnlyList inside the panel and a
        // LinearLayout panel root.
        id = R.id.panel;
        View panelView = ViewFinder.find(v, id);
        if (panelView == null) throw missing(v, id);
        RecyclerOnlyBinding panel =
                RecyclerOnlyBinding.bind(panelView);

        // The toolbar include is checked last; its contents are validated by WordCardBinding.bind.
        id = R.id.toolbar;
        View toolbarView = ViewFinder.find(v, id);
        if (toolbarView == null) throw missing(v, id);
        WordCardBinding toolbar =
                WordCardBinding.bind(toolbarView);

        // Reached only when all nine children are bound; the root cast to LinearLayout is the
        // final check.
        return new DrawerScreenBinding(
                (LinearLayout) v,
                contentLayout, header, content,
                drawer, recycler, menuButton,
                section, panel, toolbar
        );
    }

    /* ───────────── static inflate ────────── */
    @NonNull
    public static DrawerScreenBinding inflate(@NonNull LayoutInflater li,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it after
        // inflation.
        View view = li.inflate(R.layout.drawer_screen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /* helper */
    private static NullPointerException missing(View v, int id) {
        return new NullPointerException(
                "Missing required view with ID: " +
                        v.getResources().getResourceName(id));
    }
}
