package com.pririno.turkish.helpers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class SpeechHelper {
    public static final Companion instance = new Companion(null);
    /**
     * Shared by all callers. It is null until initTts runs and stays set after shutdownTts.
     */
    private static TextToSpeech tts;

    public static final TextToSpeech getTts() {
        return tts;
    }

    public static final void setTts(TextToSpeech textToSpeech) {
        tts = textToSpeech;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The engine starts asynchronously, so rate, language and voice are applied only once
         * onTtsInit runs.
         */
        public final void initTts(final Context context) {
            SpeechHelper.setTts(new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public final void onInit(int i) {
                    SpeechHelper.Companion.onTtsInit(context, i);
                }
            }));
        }

        public final void shutdownTts() {
            TextToSpeech tts = SpeechHelper.getTts();
            if (tts != null) {
                tts.shutdown();
            }
        }

        public final void speak(String str) {
            try {
                TextToSpeech tts = SpeechHelper.getTts();
                if (tts != null) {
                    // Stopping first makes new text replace the current speech instead of waiting
                    // for it.
                    tts.stop();
                }
                TextToSpeech tts2 = SpeechHelper.getTts();
                if (tts2 != null) {
                    // Queue mode 0 is QUEUE_FLUSH, which also drops anything still pending.
                    tts2.speak(str, 0, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sets Turkish as language, asks to install voice data if missing and prefers an offline Turkish voice.
        private static final void onTtsInit(Context context, int i) {
            // 0 is TextToSpeech.SUCCESS; any other status leaves the engine unconfigured.
            if (i == 0) {
                Integer result = null;
                try {
                    TextToSpeech tts = SpeechHelper.getTts();
                    if (tts != null) {
                        // 1.0 is normal speed, so 0.4 speaks at 40% of it.
                        tts.setSpeechRate(0.4f);
                    }
                    Locale locale = Locale.forLanguageTag("tr-TR");
                    TextToSpeech tts2 = SpeechHelper.getTts();
                    if (tts2 != null) {
                        result = Integer.valueOf(tts2.setLanguage(locale));
                    }
                    // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED.
                    if ((result != null && result.intValue() == -2) || (result != null && result.intValue() == -1)) {
                        Intent intent = new Intent();
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when the context
                        // is not an activity.
                        intent.setFlags(268435456);
                        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                        if (context != null) {
                            context.startActivity(intent);
                        }
                        TextToSpeech tts3 = SpeechHelper.getTts();
                        if (tts3 != null) {
                            // This runs right after the install screen is launched, before any
                            // install can finish, and its result is not checked.
                            tts3.setLanguage(locale);
                        }
                    }
                    List<String> preferredVoices = CollectionsKt.listOf("tr-tr-x-tmc-local", "tr-tr-x-ama-local");
                    TextToSpeech tts4 = SpeechHelper.getTts();
                    if (tts4 == null) {
                        return;
                    }
                    Set<Voice> voices = tts4.getVoices();
                    if (voices == null) {
                        return;
                    }
                    // Voices that need a network are skipped. The first local voice whose name is
                    // in the list wins; otherwise the engine's voice for the locale stays.
                    for (Voice voice : voices) {
                        if (voice.isNetworkConnectionRequired()) {
                            continue;
                        } else if (preferredVoices.contains(voice.getName())) {
                            TextToSpeech tts5 = SpeechHelper.getTts();
                            if (tts5 != null) {
                                tts5.setVoice(voice);
                                return;
                            }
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
