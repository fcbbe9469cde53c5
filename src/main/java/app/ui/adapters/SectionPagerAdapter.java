/*
 * Supplies ViewPager pages, each made of a RecyclerView built from one inner list in pages, plus a
 * banner ad loaded into the page's adContainer. updateContent replaces the title and the page
 * lists, and nothing here notifies the pager of the change. Page 0 uses the supplied title and
 * shows either a four-column compact grid or a full list, depending on that title. Every later
 * page uses one fixed title and a full list. instantiateItem returns the page's root view as its
 * key, which isViewFromObject matches by identity and destroyItem removes from the container.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.binding.NestedListBinding;

import java.util.ArrayList;
import java.util.List;

import com.pririno.turkish.R;
import ads.BannerAds;

public final class SectionPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Both title and pages stay null until updateContent is called, so getCount returns 0 before
     * then and no page is built.
     */
    private String title;
    private List pages;

    public SectionPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(
        ViewGroup container,
        int position,
        Object object
    ) {
        // Any object that is not a View is passed to removeView as null.
        container.removeView(object instanceof View ? (View) object : null);
    }

    @Override
    public int getCount() {
        List list = this.pages;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only position 0 shows the supplied title. With three pages, for example, positions 1 and
        // 2 both get the same fixed string.
        if (position == 0) {
            String stringOrNull = this.title;
            return stringOrNull == null ? "" : stringOrNull;
        }
        return "الامثلة";
    }

    @Override
    public Object instantiateItem(
        ViewGroup container,
        int position
    ) {
        RecyclerView recyclerView;
        RecyclerView listView;
        NestedListBinding nestedBinding =
            NestedListBinding.inflate(LayoutInflater.from(this.context), container, false);
        // Each element of pages must be an ArrayList of WordItem, because it is cast to ArrayList
        // here and CompactListAdapter casts its elements to WordItem.
        if (position == 0) {
            // The alphabet page is shown as a four-column grid
            if ("الحروف الابجدية".equals(this.title)) {
                if (nestedBinding != null && (listView = nestedBinding.list) != null) {
                    listView.setLayoutManager(new GridLayoutManager(this.context, 4));
                }
                if (nestedBinding != null && (recyclerView = nestedBinding.list) != null) {
                    Context context = this.context;
                    List list = this.pages;
                    ArrayList arrayList = list != null ? (ArrayList) list.get(position) : null;
                    recyclerView.setAdapter(
                        new CompactListAdapter(context, arrayList, true));
                }
            } else {
                if (nestedBinding != null && (listView = nestedBinding.list) != null) {
                    listView.setLayoutManager(new LinearLayoutManager(this.context));
                }
                if (nestedBinding != null && (recyclerView = nestedBinding.list) != null) {
                    Context context = this.context;
                    List list = this.pages;
                    ArrayList arrayList = list != null ? (ArrayList) list.get(position) : null;
                    recyclerView.setAdapter(
                        new CompactListAdapter(context, arrayList, false));
                }
            }
        } else {
            if (nestedBinding != null && (listView = nestedBinding.list) != null) {
                listView.setLayoutManager(new LinearLayoutManager(this.context));
            }
            if (nestedBinding != null && (recyclerView = nestedBinding.list) != null) {
                Context context = this.context;
                List list = this.pages;
                ArrayList arrayList = list != null ? (ArrayList) list.get(position) : null;
                recyclerView.setAdapter(
                    new CompactListAdapter(context, arrayList, false));
            }
        }
        ViewGroup adContainer = nestedBinding != null ? nestedBinding.getRoot().findViewById(R.id.adContainer)
            : null;
        // Java cannot call Kotlin's synthetic load$default, so the default size is passed itself.
        new BannerAds(this.context, adContainer).load(BannerAds.Size.Banner);
        container.addView(nestedBinding != null ? nestedBinding.getRoot() : null);
        // The object returned here must be the same root view that was added to the container,
        // because isViewFromObject compares the two by identity.
        return nestedBinding != null ? nestedBinding.getRoot() : 0;
    }

    @Override
    public boolean isViewFromObject(
        View view,
        Object object
    ) {
        return view == object;
    }

    public final void updateContent(
        String title,
        List pages
    ) {
        // Both fields are replaced together, so the page count and page 0's title change at the
        // same moment.
        this.pages = pages;
        this.title = title;
    }
}
