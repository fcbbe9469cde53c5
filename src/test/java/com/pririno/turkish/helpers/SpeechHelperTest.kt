/*
 * Tests SpeechHelper's single engine through Robolectric's ShadowTextToSpeech. start calls
 * initTts, runs the main looper, then fires the engine's init listener with a chosen status. A
 * failed start must set no language, while a successful one must set tr-TR with a rate of 0.4. A
 * successful start must also ask to install voice data until Turkish is reported available. Other
 * tests check which Turkish voice is chosen, that speak flushes what is playing and that shutdown
 * stops the engine.
 */
package com.pririno.turkish.helpers

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

// MainApplication's package check throws before it starts the speech engine: start behind it,
// calling initTts as MainApplication would.
@RunWith(RobolectricTestRunner::class)
class SpeechHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val turkish = Locale.forLanguageTag("tr-TR")

    /** Starts the engine; Robolectric's engine never reports its start, so this reports [status]. */
    private fun start(status: Int = TextToSpeech.SUCCESS): ShadowTextToSpeech {
        SpeechHelper.instance.initTts(app)
        // Queued main-thread work is run before getTts is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(SpeechHelper.getTts()).apply { onInitListener.onInit(status) }
    }

    private fun voice(name: String, network: Boolean) = Voice(name, turkish, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, network, emptySet())

    @Test
    fun speaksTurkishSlowlyAndAsksForMissingVoiceData() {
        assertNull(start(TextToSpeech.ERROR).currentLanguage) // a failed start leaves it unset
        assertNull(shadowOf(app).nextStartedActivity)

        assertEquals(turkish, start().currentLanguage) // no Turkish data installed yet
        // TextToSpeech keeps the rate in its private mParams bundle as a whole percentage, so 0.4
        // is stored as 40.
        val rate = ReflectionHelpers.getField<Bundle>(SpeechHelper.getTts(), "mParams").getInt("rate")
        assertEquals(40, rate) // 0.4 of normal speed
        val install = shadowOf(app).nextStartedActivity
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, install.action)
        // NEW_TASK is needed because initTts is given the application context, not an activity.
        assertTrue(install.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // Once Turkish is reported available, start must no longer ask for an install.
        ShadowTextToSpeech.addLanguageAvailability(turkish)
        assertEquals(turkish, start().currentLanguage)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun prefersLocalTurkishVoiceAndSkipsNetworkOnes() {
        ShadowTextToSpeech.addLanguageAvailability(turkish)
        ShadowTextToSpeech.addVoice(voice("tr-tr-x-tmc-local", network = true))
        // Neither this local voice nor the network one above replaces the engine's voice; only the
        // ama local voice added below is chosen.
        ShadowTextToSpeech.addVoice(voice("tr-tr-x-other-local", network = false))
        assertEquals("tr-TR", start().currentVoice.name) // the engine's own voice stays
        ShadowTextToSpeech.addVoice(voice("tr-tr-x-ama-local", network = false))
        assertEquals("tr-tr-x-ama-local", start().currentVoice.name)
    }

    @Test
    fun speakFlushesAndShutdownStopsTheEngine() {
        val engine = start()
        SpeechHelper.instance.speak("Merhaba")
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.queueMode) // replaces what is playing
        assertEquals("Merhaba", engine.lastSpokenText)
        SpeechHelper.instance.shutdownTts()
        assertTrue(engine.isShutdown)
    }
}
