/*
 * Sets up the startup InitializationProvider as the system would on a device, then runs
 * SplashScreenActivity through its consent and ad flow. The next started activity must be
 * MainActivity, the splash must be finishing, and SplashScreenActivity.onFinished must be cleared
 * to null.
 */
package com.pririno.turkish

import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1: the launcher's consent and app-open-ad flow opens MainActivity and ends the splash. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashFlowOpensMainActivityAndFinishes() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.behindCheck(app)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

        val next = AppRun.until { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // takeIf turns false into null, so the value is true only once isFinishing has become set.
        assertTrue(AppRun.until { splash.isFinishing.takeIf { it } } == true)
        assertEquals(null, SplashScreenActivity.onFinished)
    }
}
