package com.pririno.turkish

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not part of the test run (`mvn -B test -Dtest=StartApp`): starts the app from its launcher
 * activity, lets the splash flow finish, prints the home screen and saves it to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.behindCheck(app)
        // On a device the system creates the startup provider through which ProcessLifecycleOwner
        // sees the process start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        println("Splash: " + AppRun.shownTexts(splash.get().window.decorView))
        val next = AppRun.until { shadowOf(app).nextStartedActivity }
            ?: error("the splash flow did not start MainActivity")
        println("Splash started ${next.component?.className}; splash finishing: " +
            AppRun.until { splash.get().isFinishing.takeIf { it } })
        val main = AppRun.startMain(next)
        AppRun.idle(1500)
        val decor = main.get().window.decorView
        println("Home screen:")
        AppRun.shownTexts(decor).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/home.png")
    }
}
