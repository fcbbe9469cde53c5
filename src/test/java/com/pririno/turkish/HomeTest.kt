/*
 * Robolectric tests of the home screen and its drawer, each run behind AppRun.behindCheck and
 * ended by destroying the activity. The first test reads the word of the day and checks that
 * speaking sends its Turkish text to the engine and that copying puts the pronunciation and the
 * word on the clipboard. It then counts the home lists' rows and looks for the banner ad. The
 * second test opens the drawer once per row and checks that each row closes it and starts its
 * intent. Back with the drawer open must only close it.
 */
package com.pririno.turkish

import android.content.ClipboardManager
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 2 and 3: the home screen and its drawer menu. Starts behind the package check. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AppRun.behindCheck(app)

    @After
    fun end() = AppRun.destroyMain()

    /**
     * Returns null when the list has no adapter, which then fails the comparison with a number.
     */
    private fun count(main: MainActivity, id: Int) =
        main.findViewById<RecyclerView>(id).adapter?.itemCount

    @Test
    fun homeShowsWordOfTheDayAndItsLists() {
        val main = AppRun.startMain().get()
        val word = main.findViewById<TextView>(R.id.wordText).text.toString()
        val pronunciation = main.findViewById<TextView>(R.id.pronunciationText).text.toString()
        val turkish = main.findViewById<TextView>(R.id.turkishText).text.toString()
        // If the default word is still shown, the word of the day was never loaded.
        assertNotEquals(app.getString(R.string.default_word), word)

        AppRun.click(main.findViewById(R.id.speakButton))
        assertEquals(turkish, AppRun.spoken())
        AppRun.click(main.findViewById(R.id.copyButton))
        val clip = (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text
        // The clip is the pronunciation, a newline, then the word: "p" and "w" give "p\nw".
        assertEquals("$pronunciation\n$word", clip.toString())
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())

        // Fixed row counts for the four home lists, which come from the bundled content.
        assertEquals(28, count(main, R.id.contentRecycler))
        assertEquals(5, count(main, R.id.titlesRecycler))
        assertEquals(6, count(main, R.id.recyclerOnlyList))
        assertEquals(5, count(main, R.id.recyclerView))
        // The ad view must be the first child of the banner container.
        assertTrue(main.findViewById<ViewGroup>(R.id.bannerContainer).getChildAt(0) is AdView)
    }

    @Test
    fun drawerRowsStartTheirIntentsAndBackClosesTheDrawerFirst() {
        val main = AppRun.startMain().get()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        val rows = main.findViewById<RecyclerView>(R.id.recycler)
        // The drawer slides as it draws; Robolectric draws nothing, so the test drives the slide.
        fun settle() = repeat(15) { drawer.computeScroll(); AppRun.idle(0) }
        // One entry per drawer row, in row order: the store listing, a share chooser, a feedback
        // mail, the developer page and the policy page.
        val expected = listOf(
            "market://details?id=com.pririno.turkish", Intent.ACTION_CHOOSER, "mailto:feedback@mail.example",
            "market://dev?id=1000000000000000000", "https://privacy.example/policy")
        // The drawer closes after each row, so every round opens it again first.
        for ((position, target) in expected.withIndex()) {
            AppRun.click(main.findViewById(R.id.menuButton))
            settle()
            assertTrue(drawer.isDrawerOpen(Gravity.START))
            AppRun.click(rows.findViewHolderForAdapterPosition(position)!!.itemView)
            settle()
            assertFalse(drawer.isDrawerOpen(Gravity.START))
            val started = shadowOf(app).nextStartedActivity
            // The share row's chooser intent carries no data, so its action is compared; every
            // other row's data string is compared.
            assertEquals(target, started.dataString ?: started.action)
        }

        AppRun.click(main.findViewById(R.id.menuButton))
        settle()
        // Back with the drawer open only closes the drawer: it offers no rate dialog and leaves
        // the task in front.
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertTrue(main.supportFragmentManager.findFragmentByTag("RateAppDialog") == null)
        assertFalse(shadowOf(main).isTaskMovedToBack)
    }
}
