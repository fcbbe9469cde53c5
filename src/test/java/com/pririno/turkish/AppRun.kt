package com.pririno.turkish

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pririno.turkish.helpers.CategoryDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Test support: runs the app as its users do, from behind MainApplication's package check. */
object AppRun {
    /**
     * The package check throws inside MainActivity.scope, which cancels that scope, and skips the
     * start-up work. Tests begin behind it: a fresh scope, and the database copied as onCreate
     * would have copied it.
     */
    fun behindCheck(app: Application) {
        for (name in listOf("scope", "uiScope")) {
            MainActivity::class.java.getDeclaredField(name).apply { isAccessible = true }
                .set(null, CoroutineScope(Dispatchers.Default))
        }
        CategoryDatabase.instance.initDatabase(app)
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

    fun startMain(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /** The texts a user sees, in view order. */
    fun shownTexts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
