/*
 * Shows the splash layout and waits for MainApplication to signal, through the static onFinished
 * listener, that the app-open ad flow is over; it then starts MainActivity and finishes itself.
 * The companion also runs the consent step: gatherConsent refreshes the consent information and
 * shows the form only if required. It starts ads when they are allowed, and it reports completion
 * to its ConsentListener whether those steps succeed or fail.
 */
package com.pririno.turkish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.pririno.turkish.helpers.AppActions

class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // Static hook fired by MainApplication when the app-open ad flow ends. While set, it keeps
        // a reference to this activity, so onDestroy clears it.
        onFinished = object : SplashFinishedListener {
            override fun onSplashFinished() {
                // Cleared first so that any later call through onFinished finds null and cannot
                // start MainActivity a second time.
                onFinished = null
                startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed({
                    this@SplashScreenActivity.finish()
                }, 500)
            }
        }
    }

    override fun onDestroy() {
        onFinished = null
        super.onDestroy()
    }

    interface SplashFinishedListener {
        fun onSplashFinished()
    }

    interface ConsentListener {
        fun onConsentCompleted()
    }

    companion object {
        var onFinished: SplashFinishedListener? = null
        /**
         * Success leads to showConsentForm and failure leads to onConsentUpdateFailed; both paths
         * end by calling listener.onConsentCompleted, so the caller goes on either way.
         */
        fun gatherConsent(activity: Activity, listener: ConsentListener) {
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                { showConsentForm(activity, consentInformation, listener) },
                { e -> onConsentUpdateFailed(listener, e) }
            )
        }

        private fun showConsentForm(activity: Activity, consentInformation: ConsentInformation, listener: ConsentListener) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { e ->
                onConsentFormDismissed(consentInformation, activity, listener, e)
            }
        }

        private fun onConsentFormDismissed(consentInformation: ConsentInformation, activity: Activity, listener: ConsentListener, e: FormError?) {
            if (e != null) {
                println("consentError: ${e.message}")
            }
            // Ads are initialised only when the consent state permits requests; the listener is
            // still called when it does not, or when the form reported an error.
            if (consentInformation.canRequestAds()) {
                AppActions.instance.initAds(activity)
            }
            listener.onConsentCompleted()
        }

        private fun onConsentUpdateFailed(listener: ConsentListener, e: FormError) {
            println("Consent gathering failed: ${e.message}")
            listener.onConsentCompleted()
        }
    }
}
