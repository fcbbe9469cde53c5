/*
 * Shows one category as a tabbed pager, with a header button that goes back. Each time the
 * fragment is shown again after being hidden, it looks up the category's items off the view and
 * hands them to a fresh SectionPagerAdapter. It then rebuilds the tab row on the main thread. One
 * instance is shared through the companion getInstance, and category is read at load time, so it
 * has to be set before the fragment is unhidden. The binding exists only between onCreateView and
 * onDestroyView, which is why every view access goes through binding?.
 */
package app.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pririno.turkish.R
import app.binding.CategoryTabsBinding
import app.binding.IconLabelBinding
import navigation.CategoryArgs
import app.ui.adapters.SectionPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.pririno.turkish.MainActivity
import com.pririno.turkish.helpers.AppActions
import com.pririno.turkish.helpers.CategoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryTabsFragment: Fragment() {
    /**
     * Read on each load for its slug, title and icon. When null, the items are looked up with a
     * null slug and the first tab gets a null label.
     */
    var category: CategoryArgs? = null
    /**
     * Stays null if there was no context in onCreate; unselected tabs then keep whatever colors
     * they already had.
     */
    private var tabColor: Int? = null
    private var tabsAdapter: SectionPagerAdapter? = null
    private var binding: CategoryTabsBinding? = null
    var openedFromTitleList: Boolean? = false

    /**
     * Fresh view for the second tab, used only when the lookup returns exactly two items.
     */
    private fun buildEmptyView() = IconLabelBinding.inflate(layoutInflater).apply {
        icon.setImageResource(R.drawable.ic_empty)
        label.text = getString(R.string.label_not_found)
    }.root

    /**
     * The icon is set only when the category has one, so a missing icon leaves the layout's
     * default image.
     */
    private fun buildCategoryView() = IconLabelBinding.inflate(layoutInflater).apply {
        category?.icon?.also {
            icon.setImageResource(it)
        }
        label.text = category?.title
    }.root

    /**
     * Hands the clicked view and the back action to AppActions.runWithViewDisabled instead of
     * going back directly.
     */
    private fun onViewClicked(v: View) {
        AppActions.instance.runWithViewDisabled(v) { navigateBack() }
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * A new adapter is made on every call, so the previous category's pages are replaced, not
     * added to.
     */
    private fun loadTabs() {
        try {
            tabsAdapter = SectionPagerAdapter(context)
            MainActivity.uiScope.launch {
                // The letters category has its own item list
                val items = if (category?.slug == getString(R.string.category_slug_letters)) {
                    // Wraps alphabetLetters as the single element of the list, so items.size is 1
                    // and no empty tab is added.
                    listOf(CategoryDatabase.instance.alphabetLetters)
                } else CategoryDatabase.instance.getCategoryItems(category?.slug)
                // The adapter gets its content before setupTabs attaches it to the pager.
                tabsAdapter?.updateContent(category?.title, items)
                withContext(Dispatchers.Main) {
                    setupTabs(items)
                }
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    private fun setupTabs(items: List<*>) {
        binding?.apply {
            pager.adapter = tabsAdapter
            // The listeners of an earlier show are dropped, so they do not pile up.
            tabs.clearOnTabSelectedListeners()
            // Builds the tabs from the adapter's pages and keeps the tabs and pager selection in
            // step.
            tabs.setupWithViewPager(pager)
            // Selected tab is drawn white, the others in the tab color
            tabs.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A tab without a custom view is left as it is; bind only wraps the existing
                    // custom view to reach its icon and label.
                    tab?.customView?.run {
                        val uiItem = IconLabelBinding.bind(this)
                        uiItem.label.setTextColor(Color.WHITE)
                        uiItem.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.run {
                        val uiItem = IconLabelBinding.bind(this)
                        tabColor?.run {
                            uiItem.label.setTextColor(this)
                            uiItem.icon.setColorFilter(this, PorterDuff.Mode.SRC_IN)
                        }
                    }
                }

            })
        }

        // TabLayout rebuilds its tabs from the adapter on this call, which throws away earlier
        // custom views. That is why the custom views are assigned only after it.
        tabsAdapter?.notifyDataSetChanged()

        binding?.apply {
            tabs.getTabAt(0)?.customView = buildCategoryView()

            // With two items, moving to page 1 and back to 0 fires the listener twice. It paints
            // tab 1 in tabColor and tab 0 white. With any other count the pager is already at 0,
            // so no listener fires.
            if (items.size == 2) {
                tabs.getTabAt(1)?.customView = buildEmptyView()
                pager.setCurrentItem(1, false)
            }

            pager.setCurrentItem(0, false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible triggers a reload, so the tabs reflect whatever category was set
        // while the fragment was hidden.
        if (!hidden) {
            loadTabs()
        }
    }

    companion object {
        private var instance: CategoryTabsFragment? = null

        /**
         * Creates the fragment on the first call and returns that same object on every later call.
         */
        fun getInstance(): CategoryTabsFragment? {
            if (instance == null) {
                instance = CategoryTabsFragment()
            }
            return instance
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView, which runs first, so the header button exists here.
        binding?.header?.button?.apply {
            setOnClickListener { onViewClicked(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved once per creation and reused for every unselected tab.
        tabColor = context?.let {
            ContextCompat.getColor(it, R.color.col_black)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = CategoryTabsBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return root.root
    }

    override fun onDestroyView() {
        // The shared instance outlives its view, so it lets the view go.
        binding = null
        super.onDestroyView()
    }
}
