/*
 * Checks the daily notification under Robolectric by running NotificationReceiver's onReceive
 * directly and reading back what it posted. Four calls in a row must post dars, story, phrases,
 * then dars again, which shows the titles rotate. The tap intent saved in the last notification is
 * then started as MainActivity, and it must land on DarsFragment with a numbered dars page in its
 * WebView. Once that activity has run, one more receiver call must post nothing.
 */
package com.pririno.turkish

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.webkit.WebView
import com.pririno.turkish.helpers.NotificationReceiver
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 13: the daily notification and what its tap opens. Behind the check for the content. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)

    private fun notifyDaily(): Notification? {
        // The notifications are cleared first, so firstOrNull can only return what this one
        // receiver call posted and never an earlier notification.
        manager.cancelAll()
        NotificationReceiver().onReceive(app, Intent())
        return shadowOf(manager).allNotifications.firstOrNull()
    }

    @After
    fun end() = AppRun.destroyMain()

    @Test
    fun kindsRotateTheTapOpensTheKindLastShownAndNoneFollowsAnActivity() {
        AppRun.behindCheck(app)
        val titles = listOf(R.string.dars_notification_title, R.string.story_notification_title,
            R.string.phrases_notification_title, R.string.dars_notification_title).map { app.getString(it) }
        // Here titles only sets the count: four receiver calls, each of which must post a
        // notification.
        val shown = titles.map { notifyDaily()!! }
        assertEquals(titles, shown.map { it.extras.getString(Notification.EXTRA_TITLE) })
        assertEquals(app.getString(R.string.dars_notification_text), shown[0].extras.getString(Notification.EXTRA_TEXT))

        // The tap is replayed by taking the saved Intent out of the last notification's
        // PendingIntent, so the notification decides which screen opens, not the test.
        val main = AppRun.startMain(shadowOf(shown.last().contentIntent).savedIntent).get()
        // takeIf gives null for any screen not tagged DarsFragment, so only that screen ends the
        // wait.
        val lesson = AppRun.until { AppRun.screen(main)?.takeIf { it.tag == Destination.DarsFragment.toString() } }
        val page = shadowOf(lesson!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(page.matches(Regex("file:///android_asset/d/dars\\d+\\.html")))

        assertNull(notifyDaily())
    }
}
