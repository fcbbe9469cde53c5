/*
 * Robolectric tests of the back press on the home screen, the rate dialog and the first-launch
 * voice check. Each test starts behind AppRun.behindCheck and ends by destroying its activity, so
 * the next test's MainActivity starts anew. launchedAgo winds the rate timer back by the given
 * minutes. backOnHome presses back through the dispatcher and then idles, so posted work such as
 * showing the dialog has run before the assertions.
 */
package com.pririno.turkish

import app.ui.CategoryTabsFragment
import app.ui.ContentFragment
import app.ui.LessonWebFragment
import app.ui.WordInputFragment
import com.pririno.turkish.helpers.AppActions
import com.pririno.turkish.helpers.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import review.ReviewFragment

/** Jobs 11 and 12: back on the home screen, the rate dialog, leaving, and the first-launch voice check. */
@RunWith(RobolectricTestRunner::class)
class BackTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AppRun.behindCheck(app)

    @After
    fun end() = AppRun.destroyMain()

    /** Behind the check: the rate timer that start-up sets, as it stands [minutes] after launch. */
    private fun launchedAgo(minutes: Long) {
        // The tests use 16 minutes to get the dialog and 1 minute to skip it, so the start-up
        // threshold lies between the two.
        MainApplication.lastShownMinutes = AppActions.instance.currentMinutes - minutes
    }

    private fun backOnHome(main: MainActivity) {
        main.onBackPressedDispatcher.onBackPressed()
        AppRun.idle()
    }

    @Test
    fun rateDialogIsOfferedOnceAndDeclineSendsTheAppBack() {
        launchedAgo(16)
        val main = AppRun.startMain().get()
        backOnHome(main)
        // The dialog is found by its class name as tag. The !! fails the test if back did not show
        // it.
        val dialog = main.supportFragmentManager.findFragmentByTag("RateAppDialog")!!
        AppRun.click(dialog.requireView().findViewById(R.id.rateLaterButton))
        // Declining both moves the task to the back and removes the dialog.
        assertTrue(shadowOf(main).isTaskMovedToBack)
        assertNull(main.supportFragmentManager.findFragmentByTag("RateAppDialog"))

        // A second back in the same process offers the dialog no more, which is what makes it
        // shown once.
        backOnHome(main)
        assertNull(main.supportFragmentManager.findFragmentByTag("RateAppDialog"))
    }

    @Test
    fun rateOpensTheStoreListing() {
        launchedAgo(16)
        val main = AppRun.startMain().get()
        backOnHome(main)
        val dialog = main.supportFragmentManager.findFragmentByTag("RateAppDialog")!!
        AppRun.click(dialog.requireView().findViewById(R.id.rateButton))
        // nextStartedActivity takes the intent the rate button started. Its data must be the store
        // listing for this package.
        assertEquals("market://details?id=com.pririno.turkish", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun backSoonAfterLaunchSendsTheAppBackWithoutTheDialog() {
        launchedAgo(1)
        val main = AppRun.startMain().get()
        backOnHome(main)
        assertNull(main.supportFragmentManager.findFragmentByTag("RateAppDialog"))
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }

    @Test
    fun leavingTheAppLetsTheSharedScreensGoOfTheirViews() {
        val main = AppRun.startMain().get()
        // A story and a lesson are each opened and left with back, so that those shared screens
        // have created views before the activity ends.
        main.showReadStory(listOf("a", "b", "c"), 1)
        AppRun.idle()
        backOnHome(main)
        main.onDarsSelected("dars1")
        AppRun.idle()
        backOnHome(main)
        AppRun.destroyMain()
        // These screens come from static getters and outlive the activity. Reading each one's
        // private binding field by reflection checks that it dropped its view when the activity
        // was destroyed.
        for (screen in listOf(HomeFragment.getInstance(), WordInputFragment.getInstance(), ReviewFragment.obtain(),
            ContentFragment.getInstance(), CategoryTabsFragment.getInstance(), LessonWebFragment.getInstance())) {
            assertNull(screen!!.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen))
        }
    }

    @Test
    fun voiceCheckShowsOnTheFirstLaunchOnly() {
        // The first start in a fresh test shows the voice check. A second start after destroyMain
        // does not, so the record that it was shown outlives the activity.
        val first = AppRun.startMain().get()
        assertNotNull(first.supportFragmentManager.findFragmentByTag("SawtCheckerFragment"))
        AppRun.destroyMain()
        val again = AppRun.startMain().get()
        assertNull(again.supportFragmentManager.findFragmentByTag("SawtCheckerFragment"))
    }
}
