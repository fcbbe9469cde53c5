package com.pririno.turkish

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.ContentFragment
import com.pririno.turkish.helpers.CategoryDatabase
import com.pririno.turkish.helpers.SpeechHelper
import kotlinx.coroutines.CoroutineScope
import navigation.Destination
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

/** Test support: runs the app as its users do, from behind MainApplication's package check. */
object AppRun {
    /**
     * The package check throws inside MainActivity.scope, which cancels that scope, and skips the
     * start-up work. Tests begin behind it: a fresh scope, the database copied and the speech
     * engine started (on a device that has the Turkish voice) as onCreate would have done.
     */
    fun behindCheck(app: Application) {
        MainActivity::class.java.getDeclaredField("scope").apply { isAccessible = true }
            .set(null, CoroutineScope(Dispatchers.Default))
        CategoryDatabase.instance.initDatabase(app)
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("tr-TR"))
        SpeechHelper.instance.initTts(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun spoken(): String? = shadowOf(SpeechHelper.getTts()).lastSpokenText

    /** Clicks [view] and lets the posted action run. */
    fun click(view: View?) {
        view!!.performClick()
        idle(400)
    }

    /** Runs main-looper work, the looper's clock keeping pace, while other threads finish. */
    fun idle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Idles until [probe] gives a value, for at most [millis]. */
    fun <T> until(millis: Long = 5000, probe: () -> T?): T? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            probe()?.let { return it }
            idle(50)
        }
        return probe()
    }

    private var main: ActivityController<MainActivity>? = null

    /**
     * MainActivity and ContentFragment keep the current screen in companion objects for the
     * process lifetime; each test starts from the state of a new process.
     */
    fun startMain(intent: Intent? = null): ActivityController<MainActivity> {
        for ((name, value) in listOf("currentTag" to Destination.MainFragment, "previousTag" to null)) {
            MainActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
        repeat(2) { ContentFragment.switchType(null) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { main = it; idle() }
    }

    /** Ends the activity as the system would, so that the next test's MainActivity starts anew. */
    fun destroyMain() {
        main?.pause()?.stop()?.destroy()
        main = null
    }

    /** The screen (a fragment tagged with its Destination) on top of [main]. */
    fun screen(main: MainActivity): Fragment? = main.supportFragmentManager.fragments
        .lastOrNull { it.isVisible && Destination.values().any { d -> d.toString() == it.tag } }

    /** The texts a user sees, in view order. */
    fun shownTexts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
