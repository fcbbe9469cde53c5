/*
 * Keeps one shared TextToSpeech engine in a static field and configures it for Turkish once the
 * engine reports that it is ready. initTts must run before speak has any effect, since speak does
 * nothing while the field is null. The init callback sets a slow speech rate and the tr-TR locale,
 * asks for voice data to be installed when the language is unavailable, and switches to one of two
 * named offline voices when the engine offers one.
 */
package com.pririno.turkish.helpers;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class SpeechHelper {
    public static final Companion instance = new Companion();
    private static TextToSpeech tts;

    public static final TextToSpeech getTts() {
        return tts;
    }

    public static final void setTts(TextToSpeech textToSpeech) {
        tts = textToSpeech;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The callback reads the static field rather than the engine it was created for, so it
         * configures whichever engine is stored when it fires.
         */
        public final void initTts(final Context context) {
            SpeechHelper.setTts(new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public final void onInit(int status) {
                    SpeechHelper.Companion.onTtsInit(context, status);
                }
            }));
        }

        public final void shutdownTts() {
            TextToSpeech tts = SpeechHelper.getTts();
            if (tts != null) {
                tts.shutdown();
            }
        }

        public final void speak(String text) {
            try {
                TextToSpeech tts = SpeechHelper.getTts();
                if (tts != null) {
                    // Stopping first cuts off the utterance in progress, so new text replaces any
                    // current speech at once.
                    tts.stop();
                    // QUEUE_FLUSH also drops anything still pending.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sets Turkish as language, asks to install voice data if missing and prefers an offline Turkish voice.
        private static final void onTtsInit(Context context, int status) {
            // Any status but SUCCESS leaves the engine unconfigured.
            if (status == TextToSpeech.SUCCESS) {
                Integer result = null;
                try {
                    TextToSpeech tts = SpeechHelper.getTts();
                    if (tts != null) {
                        // The rate is relative to the normal 1.0, so 0.4 speaks at 40 percent of
                        // normal speed.
                        tts.setSpeechRate(0.4f);
                    }
                    Locale locale = Locale.forLanguageTag("tr-TR");
                    if (tts != null) {
                        result = tts.setLanguage(locale);
                    }
                    // setLanguage returns a status code; only the not-supported and missing-data
                    // codes start the install request, and the language is set again right away
                    // without waiting for the install.
                    if ((result != null && result == TextToSpeech.LANG_NOT_SUPPORTED) || (result != null && result == TextToSpeech.LANG_MISSING_DATA)) {
                        Intent intent = new Intent();
                        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                        if (context != null) {
                            context.startActivity(intent);
                        }
                        if (tts != null) {
                            tts.setLanguage(locale);
                        }
                    }
                    // Names are matched exactly; the first offline voice in the set's iteration
                    // order that matches either name wins, so when both exist the choice follows
                    // that order rather than the order of this list.
                    List<String> preferredVoices = CollectionsKt.listOf("tr-tr-x-tmc-local", "tr-tr-x-ama-local");
                    if (tts == null) {
                        return;
                    }
                    Set<Voice> voices = tts.getVoices();
                    if (voices == null) {
                        return;
                    }
                    for (Voice voice : voices) {
                        if (voice.isNetworkConnectionRequired()) {
                            continue;
                        } else if (preferredVoices.contains(voice.getName())) {
                            tts.setVoice(voice);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
