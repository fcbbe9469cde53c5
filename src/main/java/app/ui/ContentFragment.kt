package app.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.BannerAds
import app.binding.CategoryCardBinding
import app.binding.ContentBinding
import app.binding.DetailRowBinding
import app.binding.DoroRowBinding
import navigation.CategoryArgs
import common.ItemViewHolder
import com.pririno.turkish.R
import com.pririno.turkish.MainActivity
import com.pririno.turkish.helpers.AppActions
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.nio.charset.Charset

/**
 * A single shared instance, from getInstance, shows one of three lists. It reads which one from
 * the companion's currentType and takes its data from the companion lists filled by loadContent.
 */
class ContentFragment : Fragment() {
	/**
	 * Non-null only between onCreateView and onDestroyView. Every use goes through ?., so calls
	 * outside that window do nothing.
	 */
	private var binding: ContentBinding? = null
	private var adManager: BannerAds? = null

	private var adapter: ContentAdapter? = null

	enum class ContentType {
		Categories,
		Doros,
		Stories
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The banner lives in the card's content container. It loads only when onHiddenChanged
		// rebuilds the list, not here.
		adManager = BannerAds(context, binding?.card?.content)

		adapter = ContentAdapter()

		binding?.list?.apply {
			// Nested scrolling is off, so the list moves with the enclosing scroll view, which
			// onHiddenChanged resets to the top.
			isNestedScrollingEnabled = false
			adapter = this@ContentFragment.adapter
		}

		binding?.header?.button?.setOnClickListener { AppActions.instance.runWithViewDisabled(it) { this.activity?.onBackPressedDispatcher?.onBackPressed() } }
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = ContentBinding.inflate(inflater, container, false)
		// Safe right after the assignment above. Later code must use ?. because onDestroyView
		// clears binding.
		return binding!!.root
	}

	override fun onDestroyView() {
		// The shared instance outlives its view, so it lets the view and its banner go.
		adManager = null
		binding = null
		super.onDestroyView()
	}

	/**
	 * Rebuilds only when shown and the type differs from the one before the last switchType. For
	 * example, after switchType(Stories) from Categories, every later unhide rebuilds until
	 * switchType(Stories) is called again and makes both equal.
	 */
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)

		if (!hidden && currentType != previousType) {
			// Each holder's layout is picked from currentType when the holder is created, so the
			// list gets a new adapter whenever the type changes.
			adapter = ContentAdapter()

			// currentType is nullable. For null, the else branch leaves the layout manager and
			// header as they were.
			when (currentType) {
				ContentType.Categories -> {
					// A null result from isTabletScreen counts as a phone, which gives 4 columns instead
					// of 5.
					binding?.list?.layoutManager = if (AppActions.instance.isTabletScreen(context) == true) {
						GridLayoutManager(context, 5)
					} else {
						GridLayoutManager(context, 4)
					}
					binding?.header?.label?.text = getString(R.string.categoriesTitle)
				}

				ContentType.Stories -> {
					binding?.list?.layoutManager = LinearLayoutManager(context)
					binding?.header?.label?.text = getString(R.string.storiesTitle)
				}

				ContentType.Doros -> {
					binding?.list?.layoutManager = LinearLayoutManager(context)
					binding?.header?.label?.text = getString(R.string.dorosTitle)
				}

				else -> {}
			}

			// The adapter is attached after the layout manager is set. The scroll is then reset
			// and the banner reloaded for the new content.
			binding?.list?.adapter = adapter
			binding?.scroll?.scrollTo(0, 0)
			adManager?.load()
		}
	}

	/**
	 * Reads currentType and the companion lists on every call rather than keeping a copy. A change
	 * to either shows up on the next bind or count.
	 */
	inner class ContentAdapter : RecyclerView.Adapter<ItemViewHolder>() {
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
			layoutInflater.inflate(
				when (currentType) {
					ContentType.Categories -> R.layout.category_card
					ContentType.Stories -> R.layout.detail_row
					ContentType.Doros -> R.layout.doro_row
					else -> 0
				}, parent, false
			)
		)

		/**
		 * A null type gives zero items, so no holders are created or bound for it.
		 */
		override fun getItemCount() = when (currentType) {
			ContentType.Categories -> categories.size
			ContentType.Stories -> stories.size
			ContentType.Doros -> doros.size
			else -> 0
		}

		override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
			when (currentType) {
				ContentType.Categories -> {
					val category = categories[position]
					val catHolder = CategoryCardBinding.bind(holder.itemView)

					// A null icon leaves whatever image the reused view showed before.
					category.icon?.let { catHolder.image.setImageResource(it) }
					catHolder.label.text = category.title
					catHolder.root.setOnClickListener { AppActions.instance.runWithViewDisabled(it) { MainActivity.navigator?.onCategorySelected(category) } }
				}

				ContentType.Stories -> {
					val story = stories[position]
					val storyHolder = DetailRowBinding.bind(holder.itemView)

					// The shown number is 1-based: position 0 shows "1".
					storyHolder.title.text = (position + 1).toString()
					// Rows alternate by position. Even positions get a white body and the lighter
					// red, and odd positions get light grey and the darker red.
					if (position % 2 == 0) {
						storyHolder.body.setBackgroundColor(Color.WHITE)
						storyHolder.title.setBackgroundColor(Color.rgb(236, 80, 80))
					} else {
						storyHolder.body.setBackgroundColor(Color.rgb(245, 245, 245))
						storyHolder.title.setBackgroundColor(Color.rgb(187, 64, 64))
					}
					// A story list holds the JSON elements 0, 1 and 2 in order. Element 2 is the
					// value, element 1 the subtitle, and the whole list goes to the navigator.
					storyHolder.value.text = story[2]
					storyHolder.subtitle.text = story[1]
					storyHolder.divider.setOnClickListener { AppActions.instance.runWithViewDisabled(it) { MainActivity.navigator?.onTitlesSelected(story, position + 1) } }
				}

				ContentType.Doros -> {
					val dars = doros[position]
					val doroHolder = DoroRowBinding.bind(holder.itemView)

					// A lesson entry holds JSON elements 0 and 1. Element 1 is shown, and only
					// element 0 is passed on click.
					doroHolder.label.text = dars[1]
					doroHolder.number.text = (position + 1).toString()
					if (position % 2 == 0) {
						doroHolder.label.setBackgroundColor(Color.WHITE)
						doroHolder.number.setBackgroundColor(Color.rgb(236, 80, 80))
					} else {
						doroHolder.label.setBackgroundColor(Color.rgb(245, 245, 245))
						doroHolder.number.setBackgroundColor(Color.rgb(187, 64, 64))
					}
					doroHolder.row.setOnClickListener { AppActions.instance.runWithViewDisabled(it) { MainActivity.navigator?.onDarsSelected(dars[0]) } }
				}

				else -> return
			}
		}
	}

	companion object {
		/**
		 * Shared by all instances and changed only through switchType.
		 */
		var currentType: ContentType? = null
			private set
		private var previousType: ContentType? = null

		/**
		 * Keeps the old value so onHiddenChanged can tell whether the list must be rebuilt.
		 */
		fun switchType(type: ContentType?) {
			previousType = currentType
			currentType = type
		}

		private var instance: ContentFragment? = null
		/**
		 * Returns the same fragment after the first call, so its views can be destroyed and
		 * recreated while the object lives on.
		 */
		fun getInstance(): ContentFragment {
			if (instance == null)
				instance = ContentFragment()
			return instance!!
		}

		/**
		 * loadContent empties these lists before it fills them, so a second call (a recreated
		 * activity) does not duplicate the entries.
		 */
		val categories = ArrayList<CategoryArgs>()
		val doros = ArrayList<List<String>>()
		val stories = ArrayList<List<String>>()

		// Fills the category, story and lesson lists from the bundled raw JSON resources.
		fun loadContent(context: Context) {
			// The lists are cleared at once, before the launch. Until the coroutine runs, they are
			// empty and the adapter counts 0.
			categories.clear()
			doros.clear()
			stories.clear()
			// loadContent returns before the lists are filled.
			MainActivity.uiScope.launch {
				val catJson =
					context.resources.openRawResource(R.raw.categories).use { it.readBytes().toString(Charset.defaultCharset()) }
				val categoriesJsonArray = JSONArray(catJson)
				// Icons are matched by index, so the i-th category gets the i-th icon. If the
				// array has fewer entries, getResourceId returns the default 0.
				val catPhotos = context.resources.obtainTypedArray(R.array.categoryIcons)
				for (i in 0 until categoriesJsonArray.length()) {
					val catJsonArray = categoriesJsonArray.getJSONArray(i)
					// JSON element 1 is passed as the first CategoryArgs argument and element 0 as
					// the second.
					categories.add(
						CategoryArgs(
							catJsonArray.getString(1),
							catJsonArray.getString(0),
							catPhotos.getResourceId(i, 0)
						)
					)
				}
				// A TypedArray must be recycled once read. This happens after the loop that uses
				// it.
				catPhotos.recycle()

				val tarJson =
					context.resources.openRawResource(R.raw.stories).use { it.readBytes().toString(Charset.defaultCharset()) }
				val titlesJsonArray = JSONArray(tarJson)
				// Each entry must be an array with at least three elements. Otherwise getString
				// throws, which ends the coroutine with the lists only partly filled.
				for (i in 0 until titlesJsonArray.length()) {
					val ptJsonArray = titlesJsonArray.getJSONArray(i)
					stories.add(
						listOf(
							ptJsonArray.getString(0),
							ptJsonArray.getString(1),
							ptJsonArray.getString(2)
						)
					)
				}

				val dorJson =
					context.resources.openRawResource(R.raw.doros).use { it.readBytes().toString(Charset.defaultCharset()) }
				val darsJsonArray = JSONArray(dorJson)
				// Each lesson entry needs at least two elements, or getString throws here.
				for (i in 0 until darsJsonArray.length()) {
					val darJsonArray = darsJsonArray.getJSONArray(i)
					doros.add(
						listOf(
							darJsonArray.getString(0),
							darJsonArray.getString(1)
						)
					)
				}
			}
		}
	}
}
