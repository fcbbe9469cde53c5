/*
 * Tests AppActions.instance under Robolectric by calling each action and popping the next started
 * intent from the shadow application. By default every intent starts. onlyWebHandled turns on
 * activity checking and lets only the given VIEW URLs resolve, so store links fail and each action
 * must fall back to its web page. Other tests cover null contexts, the error toast, screen size
 * classes, the delayed re-enabling of a view and epoch minutes.
 */
package com.pririno.turkish.helpers

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.pririno.turkish.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.concurrent.thread

// AppActions rests on none of the start-up work that MainApplication's package check skips.
@RunWith(RobolectricTestRunner::class)
class AppActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val actions = AppActions.instance
    // The app calls these with its activity: from the application context Android refuses them.
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Pops one started intent off the queue, or gives null when none was started.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** From here on startActivity throws unless some activity handles the intent, as on a device. */
    private fun onlyWebHandled(vararg urls: String) {
        shadowOf(app).checkActivities(true)
        // The handler's names are never read; any ResolveInfo carrying an activityInfo lets the
        // matching intent resolve.
        val web = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Web" } }
        urls.forEach { shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it)), web) }
    }

    @Test
    fun storeLinksFallBackToTheirWebPages() {
        actions.rateApp(activity)
        // Activity checking is off at this point, so the market link itself starts.
        assertEquals("market://details?id=${app.packageName}", started().dataString)
        actions.openDeveloperPage(activity)
        val dev = started().data!!
        // Only the scheme and host are fixed here; the id query is read back to build the expected
        // web URL.
        assertEquals("market://dev", "${dev.scheme}://${dev.host}")
        val webRate = "https://play.google.com/store/apps/details?id=${app.packageName}"
        val webDev = "https://play.google.com/store/apps/dev?id=${dev.getQueryParameter("id")}"
        // From here on, market links no longer resolve, so both actions must catch the refusal and
        // start the https page instead.
        onlyWebHandled(webRate, webDev)
        actions.rateApp(activity)
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(webRate, it.dataString) }
        actions.openDeveloperPage(activity)
        assertEquals(webDev, started().dataString)
    }

    @Test
    fun shareMailAndUrlStartTheirIntents() {
        actions.shareApp(activity)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        assertEquals(app.getString(R.string.shareText), send.getStringExtra(Intent.EXTRA_TEXT))
        actions.sendFeedbackEmail(activity)
        val mail = started()
        assertEquals(Intent.ACTION_VIEW to "mailto", mail.action to mail.data?.scheme)
        assertEquals(app.getString(R.string.emailSubject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        actions.openUrl(activity, "https://example.org/privacy")
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://example.org/privacy", it.dataString) }
        // Each action is given a null context in turn, and none of them may start an intent.
        actions.rateApp(null); actions.openDeveloperPage(null); actions.shareApp(null)
        actions.sendFeedbackEmail(null); actions.openUrl(null, "https://example.org")
        assertNull(started()) // no context: nothing starts, nothing throws
    }

    @Test
    fun failureShowsErrorToastOnlyOnAnActivity() {
        // No URLs are given, so no intent resolves at all.
        onlyWebHandled()
        actions.sendFeedbackEmail(app) // refused: caught, no activity to show a toast on
        assertEquals(0, ShadowToast.shownToastCount())
        actions.openDeveloperPage(activity) // neither the store nor the web page opens
        // Queued main-thread work is run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("حدث خطأ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tabletMeansLargeOrXlargeScreen() {
        // The default qualifiers give a normal screen size.
        assertEquals(false, actions.isTabletScreen(app)) // normal
        assertEquals(false, actions.isTabletScreen(null))
        // setQualifiers changes the configuration for the rest of this test only.
        RuntimeEnvironment.setQualifiers("large")
        assertEquals(true, actions.isTabletScreen(app))
        RuntimeEnvironment.setQualifiers("xlarge")
        assertEquals(true, actions.isTabletScreen(app))
    }

    @Test
    fun viewStaysDisabledHalfASecondWhileActionRunsOnMainLooper() {
        val view = View(app)
        val main = shadowOf(Looper.getMainLooper())
        var ranOn: Looper? = null
        // The call is made from a worker thread and joined, so the view is already disabled when
        // it returns, while the action itself is only posted to the main looper.
        thread { actions.runWithViewDisabled(view) { ranOn = Looper.myLooper() } }.join()
        assertFalse(view.isEnabled)
        assertNull(ranOn) // posted, not run inline
        main.idle()
        assertSame(Looper.getMainLooper(), ranOn)
        // Robolectric's paused clock moves only through idleFor, so 499 ms after the post the view
        // is still disabled and at 500 ms it is enabled again.
        main.idleFor(Duration.ofMillis(499))
        assertFalse(view.isEnabled)
        main.idleFor(Duration.ofMillis(1))
        assertTrue(view.isEnabled)
    }

    @Test
    fun currentMinutesAreEpochMinutes() {
        // Reading the clock before and after the call brackets it, so the check still holds if a
        // minute boundary passes between the reads.
        val before = System.currentTimeMillis() / 60_000
        val minutes = actions.getCurrentMinutes()
        assertTrue(minutes in before..System.currentTimeMillis() / 60_000)
    }
}
