/*
 * A Robolectric test of the consent activity, built directly and not through MainActivity or
 * AppRun. It checks that the consent text holds exactly one link, with its placeholder replaced,
 * and that consent is not stored before accepting. It then checks that the policy button opens
 * that same link, and that accept stores the consent, starts MainActivity and finishes the consent
 * screen.
 */
package com.pririno.turkish

import android.content.Intent
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.pririno.turkish.helpers.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 14: the consent screen, started by intent. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @Test
    fun consentLinksThePolicyAndAcceptStoresItAndOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        val consent = Robolectric.buildActivity(ConsentGDPRActivity::class.java).setup().get()
        val prefs = MainApplication.getPreferences(app)!!
        val view = consent.findViewById<TextView>(R.id.consentText)
        val text = view.text as Spanned
        // Taps reach the link only through LinkMovementMethod.
        assertTrue(view.movementMethod is LinkMovementMethod)
        // single() fails unless the text carries exactly one URLSpan.
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("https://privacy.example/privacy-policy", link.url)
        assertFalse(text.contains("PPLINK"))
        // With a default of true, this passes only if false was written, so opening the screen
        // must store the flag as false.
        assertFalse(prefs.getBoolean("GDPR_consent", true))

        consent.findViewById<TextView>(R.id.policyButton).performClick()
        val policy = shadowOf(app).nextStartedActivity
        // Comparing action and data as one pair shows both in the failure message.
        assertEquals(Intent.ACTION_VIEW to link.url, policy.action to policy.dataString)

        consent.findViewById<TextView>(R.id.acceptButton).performClick()
        // With a default of false, this passes only once accept has written true.
        assertTrue(prefs.getBoolean("GDPR_consent", false))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(consent.isFinishing)
    }
}
