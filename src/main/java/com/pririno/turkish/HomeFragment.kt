/*
 * Builds the home screen: a drawer menu, a sentence-of-the-day toolbar with speak and copy
 * actions, several lists filled from raw JSON resources, navigation buttons and a large banner ad.
 * onCreateView inflates the DrawerScreenBinding, and onViewCreated wires everything up, launching
 * coroutines on MainActivity.uiScope that read data and then switch to Dispatchers.Main before
 * touching views. All view access goes through the nullable binding, which onDestroyView clears,
 * so results that arrive after the view is gone are dropped. Button taps go through onNavClick,
 * which passes them to MainActivity.navigator.
 */
package com.pririno.turkish

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.ContentAdapter
import app.ui.adapters.DrawerMenuAdapter
import app.ui.adapters.RowAdapter
import app.ui.adapters.StringAdapter
import ads.BannerAds
import app.binding.DrawerScreenBinding
import com.pririno.turkish.helpers.AppActions
import com.pririno.turkish.helpers.CategoryDatabase
import com.pririno.turkish.helpers.SpeechHelper
import app.ui.ContentFragment
import navigation.CategoryArgs
import navigation.Destination
import models.WordItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import review.JsonTitleAdapter
import java.nio.charset.Charset

class HomeFragment : Fragment() {

    companion object {

        private var instance: HomeFragment? = null

        /**
         * The first call creates and stores a fragment, and every later call returns that same
         * stored object.
         */
        fun getInstance(): HomeFragment? {
            if (instance == null) {
                instance = HomeFragment()
            }
            return instance
        }

        /**
         * Held in the companion, so it is shared by every HomeFragment and is replaced each time
         * setupClipboard runs.
         */
        private var clipboardManager: ClipboardManager? = null
    }

    private var bannerAds: BannerAds? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so code that
     * runs outside that window does nothing.
     */
    private var binding: DrawerScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DrawerScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Hide and show reuse the existing view without running onViewCreated again, so the large banner
     * is loaded again each time the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            bannerAds?.load(BannerAds.Size.Large)
        }
    }

    private fun onNavClick(v: View?) {
        // Disabled while navigating to block repeated taps
        v?.isEnabled = false
        // The inner catch logs any navigation error and the outer finally re-enables the button
        // whether or not navigate threw. For example, tapping categoriesButton calls
        // onContentTypeSelected(Categories), and the button becomes usable again as soon as that
        // call returns.
        try {
            try {
                when (v?.id) {
                    R.id.categoryContentButton -> {
                        MainActivity.navigator?.navigate(
                            Destination.CategoryContentFragment, CategoryArgs(
                                title = getString(R.string.category_title),
                                slug = getString(R.string.category_file),
                                icon = R.drawable.category_image
                            )
                        )
                    }

                    R.id.categoriesButton -> {
                        MainActivity.navigator?.onContentTypeSelected(ContentFragment.ContentType.Categories)
                    }

                    R.id.dorosButton -> {
                        MainActivity.navigator?.onContentTypeSelected(ContentFragment.ContentType.Doros)
                    }

                    R.id.storiesButton -> {
                        MainActivity.navigator?.onContentTypeSelected(ContentFragment.ContentType.Stories)
                    }

                    R.id.textToSpeechButton -> {
                        MainActivity.navigator?.navigate(Destination.TextToSpeechFragment)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            v?.isEnabled = true
        }
    }

    private fun setupNavListeners() {
        // Only these four ids get a listener here; the footer is wired separately in
        // onViewCreated.
        val navIds = listOf(
            R.id.categoriesButton,
            R.id.textToSpeechButton,
            R.id.categoryContentButton,
            R.id.storiesButton
        )
        // view is non-null here because this runs from onViewCreated, after onCreateView has
        // returned the root.
        navIds.forEach { id ->
            view?.findViewById<View>(id)?.setOnClickListener { v ->
                onNavClick(v)
            }
        }
    }

    private fun setupRecyclerViews() {
        val ctx = context ?: return
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.divider)
        // The divider is added only if the drawable resolves; the list still gets its layout and
        // adapter without it.
        drawable?.let {
            val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it)
            binding?.recycler?.addItemDecoration(divider)
        }
        binding?.recycler?.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)

        // The adapter is handed the drawer so it can work with it, and binding?.drawer may be null
        // here.
        val adapter = DrawerMenuAdapter(ctx, binding?.drawer)
        binding?.recycler?.adapter = adapter
    }

    private fun setupClipboard() {
        val ctx = context
        clipboardManager = ctx?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Captured by the click listeners below, so they read whatever the coroutine has stored by
        // the time of the tap.
        var wordItem: WordItem? = null

        MainActivity.uiScope.launch {
            wordItem = CategoryDatabase.instance.sentenceOfTheDay
            // Database access happens before this switch; only the text updates run on the main
            // thread.
            withContext(Dispatchers.Main) {
                binding?.toolbar?.let { ui ->
                    ui.wordText.text = wordItem?.arabic ?: getString(R.string.default_word)
                    ui.pronunciationText.text =
                        wordItem?.english ?: getString(R.string.default_pronunciation)
                    ui.turkishText.text = wordItem?.turkish ?: getString(R.string.default_turkish)
                }
            }
        }

        binding?.toolbar?.let { ui ->
            ui.speakButton.setOnClickListener { v ->
                AppActions.instance.runWithViewDisabled(v) {
                    // A tap before the load finishes passes null, because wordItem is still unset.
                    SpeechHelper.instance.speak(wordItem?.turkish)
                }
            }

            ui.copyButton.setOnClickListener { v ->
                AppActions.instance.runWithViewDisabled(v) {
                    val clip = ClipData.newPlainText(
                        "", "${wordItem?.english}\n${wordItem?.arabic}"
                    )
                    clipboardManager?.setPrimaryClip(clip)
                    Toast.makeText(
                        context, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = context

        // Runs first so the toolbar's click listeners exist before the sentence has loaded.
        setupClipboard()

        try {
            binding?.root?.findViewById<RecyclerView>(R.id.contentRecycler)?.apply {
                isNestedScrollingEnabled = false
                // With HORIZONTAL orientation, the span count of 2 gives two rows that scroll
                // sideways.
                layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
                adapter = ContentAdapter(context)
            }

            MainActivity.uiScope.launch {
                // use closes the raw stream even if parsing throws.
                val jsonArray = resources.openRawResource(R.raw.titles).use { input ->
                    JSONArray(String(input.readBytes(), Charset.defaultCharset()))
                }

                withContext(Dispatchers.Main) {
                    binding?.root?.findViewById<RecyclerView>(R.id.titlesRecycler)?.apply {
                        isNestedScrollingEnabled = false
                        layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        adapter = JsonTitleAdapter(
                            context,
                            jsonArray,
                            object : JsonTitleAdapter.Listener {
                                // Forwards the chosen title list and optional index to the
                                // navigator; errors are logged so a failed navigation does not
                                // crash the list.
                                override fun onSelected(title: List<String>, index: Int?) {
                                    try {
                                        MainActivity.navigator?.showReadStory(title, index)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                    }
                }
            }

            MainActivity.uiScope.launch {
                val jsonArray = resources.openRawResource(R.raw.items).use { input ->
                    val text = String(input.readBytes(), Charset.defaultCharset())
                    JSONArray(text)
                }

                val items = ArrayList<String>()
                // Keeps the first six strings; raw/items must hold at least six entries or
                // getString throws JSONException.
                for (i in 0 until 6) {
                    items.add(jsonArray.getString(i))
                }

                withContext(Dispatchers.Main) {
                    // requireContext throws IllegalStateException if the fragment is detached by
                    // the time this runs.
                    binding?.panel?.list?.adapter = StringAdapter(requireContext(), items)
                }
            }

            MainActivity.uiScope.launch {
                val jsonArray = resources.openRawResource(R.raw.rows).use { input ->
                    val text = String(input.readBytes(), Charset.defaultCharset())
                    JSONArray(text)
                }

                val rows = ArrayList<List<String>>()
                // Each of the first five entries must be an array with at least two strings. For
                // example, ["a","b"] becomes listOf("a","b"), and any extra elements are ignored.
                for (i in 0 until 5) {
                    val item = jsonArray.getJSONArray(i)
                    val rowData = listOf(item.getString(0), item.getString(1))
                    rows.add(rowData)
                }

                withContext(Dispatchers.Main) {
                    binding?.content?.let {
                        it.recyclerView.adapter = RowAdapter(requireContext(), rows)
                        // The footer is handled like the other navigation buttons
                        it.footer.setOnClickListener { v ->
                            onNavClick(v)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The menu button toggles the start-edge drawer through toggleDrawer.
        binding?.menuButton?.setOnClickListener { v ->
            toggleDrawer(v)
        }

        setupRecyclerViews()
        setupNavListeners()

        // ctx and the container may be null when passed to BannerAds; onHiddenChanged reloads this
        // same object later.
        bannerAds = BannerAds(ctx, binding?.root?.findViewById(R.id.bannerContainer))
        bannerAds?.load(BannerAds.Size.Large)
    }

    override fun onDestroyView() {
        // The process-wide instance outlives its view, so it lets the view and its banner go.
        bannerAds = null
        // Coroutines that finish after this point find binding null and skip their view updates.
        binding = null
        super.onDestroyView()
    }

    private fun toggleDrawer(v: View?) {
        // A null drawer makes this check false, so the else branch runs and its openDrawer call is
        // skipped by ?. as well.
        if (binding?.drawer?.isDrawerOpen(Gravity.START) == true) {
            binding?.drawer?.closeDrawers()
        } else {
            binding?.drawer?.openDrawer(Gravity.START)
        }
    }

}
