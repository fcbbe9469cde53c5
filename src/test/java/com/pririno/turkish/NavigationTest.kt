/*
 * Robolectric tests of moving between MainActivity's screens and back again. Before each test,
 * start runs behindCheck and launches a fresh activity. The helpers read the visible screen
 * through AppRun.screen: screen() gives its tag, a Destination name, and inScreen looks views up
 * inside that screen alone, so an id that a hidden screen also uses does not match there. back()
 * presses back through the dispatcher and then idles, so the fragment change has finished before
 * the next check.
 */
package com.pririno.turkish

import android.content.Intent
import android.view.View
import app.ui.ContentFragment
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pririno.turkish.helpers.CategoryDatabase
import com.pririno.turkish.helpers.MainApplication
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 4 to 8 and the back history between them. Starts behind the package check. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun start() {
        AppRun.behindCheck(app)
        main = AppRun.startMain().get()
    }

    @After
    fun end() = AppRun.destroyMain()

    private fun shown(): Fragment? = AppRun.screen(main)
    private fun screen(): String? = shown()?.tag
    private fun <T : View> inScreen(id: Int): T = shown()!!.requireView().findViewById(id)
    private fun tap(id: Int) = AppRun.click(main.findViewById(id))
    /**
     * findViewHolderForAdapterPosition gives null for a row that has not been laid out, and the !!
     * then fails the test.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
    private fun back() {
        main.onBackPressedDispatcher.onBackPressed()
        AppRun.idle()
    }

    @Test
    fun contentListsShowTheirEntriesAndBackReturnsHome() {
        // Each triple pairs a home button with the title and the row count its list must show: 28
        // categories, 14 stories and 19 lessons. All three open the one TitleListFragment.
        for ((button, title, count) in listOf(
            Triple(R.id.categoriesButton, R.string.categoriesTitle, 28),
            Triple(R.id.storiesButton, R.string.storiesTitle, 14),
            Triple(R.id.dorosButton, R.string.dorosTitle, 19))) {
            tap(button)
            assertEquals(Destination.TitleListFragment.toString(), screen())
            assertEquals(app.getString(title), inScreen<TextView>(R.id.title).text)
            assertEquals(count, inScreen<RecyclerView>(R.id.list).adapter!!.itemCount)
            back()
            assertEquals(Destination.MainFragment.toString(), screen())
        }
        tap(R.id.categoriesButton)
        // The category list lays out as a grid four columns wide.
        assertEquals(4, (inScreen<RecyclerView>(R.id.list).layoutManager as GridLayoutManager).spanCount)
        back()
    }

    @Test
    fun categoryShowsWordsAndExamplesSpeaksAWordAndBackReturnsWhereItCameFrom() {
        tap(R.id.categoriesButton)
        // The row is found by slug, so the test does not rely on where that category sits in the
        // list.
        AppRun.click(row(inScreen(R.id.list), ContentFragment.categories.indexOfFirst { it.slug == "greetings" }))
        assertEquals(Destination.CategoryContentFragment.toString(), screen())
        val pager = inScreen<ViewPager>(R.id.pager)
        // The category screen's pager has two pages. The first page's list must have as many rows
        // as the first list returned by getCategoryItems.
        assertEquals(2, pager.adapter!!.count)
        val words = pager.getChildAt(0).findViewById<RecyclerView>(R.id.nestedList)
        val expected = CategoryDatabase.instance.getCategoryItems("greetings")
        assertEquals(expected[0].size, words.adapter!!.itemCount)
        AppRun.click(row(words, 0))
        // Tapping the first word must speak that item's english field, as the assertion requires.
        assertEquals(expected[0][0].english, AppRun.spoken())
        back()
        // Back from a category returns to the list it came from, not to home.
        assertEquals(Destination.TitleListFragment.toString(), screen())

        AppRun.click(row(inScreen(R.id.list), 0))
        val letters = inScreen<ViewPager>(R.id.pager).getChildAt(0).findViewById<RecyclerView>(R.id.nestedList)
        // The category at row 0 shows 29 items in its first page, laid out four to a row.
        assertEquals(29, letters.adapter!!.itemCount)
        assertEquals(4, (letters.layoutManager as GridLayoutManager).spanCount)
        back()
        // Two backs go from the category to the list and from the list to home.
        // categoryContentButton then opens the category screen directly, with its default label.
        back()
        tap(R.id.categoryContentButton)
        assertEquals(app.getString(R.string.category_title), inScreen<TextView>(R.id.labelText).text)
        back()
        assertEquals(Destination.MainFragment.toString(), screen())
        // Row 1 of home's content list opens categories[1], so the label shows that entry's title.
        // Back from there goes straight home.
        AppRun.click(row(main.findViewById(R.id.contentRecycler), 1))
        assertEquals(ContentFragment.categories[1].title, inScreen<TextView>(R.id.labelText).text)
        back()
        assertEquals(Destination.MainFragment.toString(), screen())
    }

    @Test
    fun storyOpensWithItsTextsAndBackReturns() {
        tap(R.id.storiesButton)
        // The tap lands on the row's detailDivider child. Row 1 must open story id 2, since
        // stories are numbered from position + 1.
        AppRun.click(row(inScreen(R.id.list), 1).findViewById(R.id.detailDivider))
        assertEquals(Destination.ReadStoryFragment.toString(), screen())
        val story = CategoryDatabase.instance.getStoryById(2)
        // The first text view shows the story's arabic field and the fifth its turkish field.
        assertEquals(story.arabic, inScreen<TextView>(R.id.first).text)
        assertEquals(story.turkish, inScreen<TextView>(R.id.fifth).text)
        back()
        assertEquals(Destination.TitleListFragment.toString(), screen())
        back()
        // Row 0 of home's titles list opens story 1, whose english text appears in the third view.
        AppRun.click(row(main.findViewById(R.id.titlesRecycler), 0))
        assertEquals(CategoryDatabase.instance.getStoryById(1).english, inScreen<TextView>(R.id.third).text)
        back()
        assertEquals(Destination.MainFragment.toString(), screen())
    }

    @Test
    fun lessonPageLoadsAndBackReturns() {
        // Lesson files are numbered from position + 1: home's row 2 loads dars3 and the lesson
        // list's row 18 loads dars19.
        AppRun.click(row(main.findViewById(R.id.recyclerView), 2))
        assertEquals(Destination.DarsFragment.toString(), screen())
        assertEquals("file:///android_asset/d/dars3.html", shadowOf(inScreen<WebView>(R.id.webView)).lastLoadedUrl)
        back()
        assertEquals(Destination.MainFragment.toString(), screen())
        tap(R.id.dorosButton)
        AppRun.click(row(inScreen(R.id.list), 18))
        assertEquals("file:///android_asset/d/dars19.html", shadowOf(inScreen<WebView>(R.id.webView)).lastLoadedUrl)
        back()
        assertEquals(Destination.TitleListFragment.toString(), screen())
        back()
    }

    @Test
    fun openContentIntentOpensRandomContentOfTheSavedKind() {
        assertEquals(Destination.MainFragment.toString(), screen())
        // The open-content extra makes the start open content of the kind saved in preferences
        // instead of staying home.
        val intent = Intent(app, MainActivity::class.java).putExtra(app.getString(R.string.keyOpenContent), true)
        for ((kind, destination) in listOf(R.string.kindLesson to Destination.DarsFragment,
            R.string.kindStory to Destination.ReadStoryFragment, R.string.kindCategory to Destination.CategoryContentFragment)) {
            // Each kind gets a new activity, started only after the kind has been written.
            AppRun.destroyMain()
            // The kind is saved as NotificationReceiver saves the kind it showed.
            MainApplication.getPreferences(app)!!.edit().putString(app.getString(R.string.keyContentKind), app.getString(kind)).commit()
            main = AppRun.startMain(intent).get()
            // The screen opens after start-up, so until polls for up to five seconds. A null
            // result means the expected screen never appeared.
            assertTrue(AppRun.until { screen()?.takeIf { it == destination.toString() } } != null)
        }
        AppRun.destroyMain()
        MainApplication.getPreferences(app)!!.edit().putString(app.getString(R.string.keyContentKind), app.getString(R.string.kindStory)).commit()
        main = AppRun.startMain(intent).get()
        AppRun.until { screen()?.takeIf { it == Destination.ReadStoryFragment.toString() } }
        // The story opened is the one whose labels are shown beside it.
        val index = ContentFragment.stories.indexOfFirst { it[0] == inScreen<TextView>(R.id.second).text }
        assertEquals(CategoryDatabase.instance.getStoryById(index + 1).arabic, inScreen<TextView>(R.id.first).text)
    }

    @Test
    fun recreatedActivityKeepsOneFragmentPerScreenAndBackReturnsHome() {
        AppRun.destroyMain()
        // recreate() destroys the activity and builds it again. Distinct tags then show that
        // restoring the fragments added no second copy of any screen.
        main = AppRun.startMain().recreate().get()
        AppRun.idle()
        val tags = main.supportFragmentManager.fragments.map { it.tag }
        assertEquals(tags.distinct(), tags)
        tap(R.id.storiesButton)
        assertEquals(Destination.TitleListFragment.toString(), screen())
        back()
        assertEquals(Destination.MainFragment.toString(), screen())
    }

    @Test
    fun typedTextIsSpokenAndAnEmptyFieldShowsAnError() {
        tap(R.id.textToSpeechButton)
        assertEquals(Destination.TextToSpeechFragment.toString(), screen())
        val input = inScreen<EditText>(R.id.input)
        // Submitting the empty field sets an error on the input and speaks nothing.
        AppRun.click(inScreen(R.id.submit))
        assertTrue(input.error != null)
        assertNull(AppRun.spoken())
        input.setText("Nasılsın?")
        AppRun.click(inScreen(R.id.submit))
        // Typed text reaches the engine unchanged, with its non-ASCII letters and punctuation.
        assertEquals("Nasılsın?", AppRun.spoken())
        back()
        assertEquals(Destination.MainFragment.toString(), screen())
    }
}
