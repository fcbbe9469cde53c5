/*
 * Drives the app-open ad shown at launch and does one-time start-up work. onCreate starts
 * database, speech and notification setup in a coroutine, then registers for activity and process
 * lifecycle events and creates the ad manager. On process start it gathers consent through the
 * most recently created activity, loads an ad, and polls for up to about five seconds until
 * loading ends. It then shows the ad or gives up, and in both cases drops its manager, activity
 * reference and registrations before firing SplashScreenActivity.onFinished.
 */
package com.pririno.turkish.helpers

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.pririno.turkish.MainActivity
import com.pririno.turkish.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class MainApplication : Application(), Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    private var appOpenAdManager: AppOpenAdManager? = null
    /**
     * Last activity reported by onActivityCreated; it hosts the consent form and the ad.
     */
    private var currentActivity: Activity? = null

    companion object {
        /**
         * Set by onActivityCreated and never reset here, so it stays true for the rest of the
         * process; NotificationReceiver reads it.
         */
        private var activityCreated = false
        var lastShownMinutes: Long? = 0

        fun isActivityCreated(): Boolean {
            return activityCreated
        }

        /**
         * Returns null when context is null; otherwise it opens the private preferences file named
         * after the package with a .data suffix.
         */
        fun getPreferences(context: Context?): SharedPreferences? {
            return context?.getSharedPreferences("${context.packageName}.data", Context.MODE_PRIVATE)
        }

        /**
         * Schedules a daily RTC_WAKEUP broadcast to NotificationReceiver at 11:45 of the current
         * day, with the current seconds and milliseconds left as they are. Request code 7 with
         * FLAG_UPDATE_CURRENT reuses the same PendingIntent, so a second call replaces the alarm
         * rather than adding one.
         */
        private fun scheduleNotificationAlarm(mContextApp: Context?) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 11)
            calendar.set(Calendar.MINUTE, 45)
            val intent = Intent(mContextApp, NotificationReceiver::class.java)
            val alarmManager = mContextApp?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val pendingIntent = PendingIntent.getBroadcast(
                mContextApp,
                7, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmManager?.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        try {
            androidx.multidex.MultiDex.install(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only process ON_START is handled. With a known activity, consent is gathered first and the
     * ad is loaded only after the listener fires. Without one, the ad is loaded at once, and the
     * wait starts only if an activity has been recorded by then.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            val activity = currentActivity
            if (activity != null) {
                SplashScreenActivity.gatherConsent(activity, object : SplashScreenActivity.ConsentListener {
                    override fun onConsentCompleted() {
                        appOpenAdManager?.loadAd(this@MainApplication)
                        currentActivity?.let { launchAdCheck(it) }
                    }
                })
            } else {
                appOpenAdManager?.loadAd(this)
                currentActivity?.let { launchAdCheck(it) }
            }
        }
    }

    /**
     * Polls once per second for isAdReady, which turns true when loading ends either way. Trace:
     * after the first delay waitedSeconds is 1. If the flag is still false when waitedSeconds
     * reaches 5, about five seconds in, the manager is dropped and the splash is released without
     * an ad.
     */
    private fun launchAdCheck(activity: Activity) {
        MainActivity.scope.launch {
            val maxWaitSeconds: Short = 5
            var waitedSeconds = 0
            delay(1000)
            waitedSeconds++
            while (appOpenAdManager?.isAdReady != true) {
                if (waitedSeconds >= maxWaitSeconds) {
                    appOpenAdManager = null
                    currentActivity = null
                    // Unregistering here and removing the observer stop later activity and process
                    // events from starting the flow again; the same teardown runs in onAdComplete
                    // below.
                    unregisterActivityLifecycleCallbacks(this@MainApplication)
                    withContext(Dispatchers.Main) {
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(this@MainApplication)
                        SplashScreenActivity.onFinished?.onSplashFinished()
                    }
                    return@launch
                }
                delay(1000)
                waitedSeconds++
            }

            // Showing runs on the main thread. showAdIfReady calls onAdComplete right away when no
            // ad was loaded, so the teardown also runs when loading failed.
            withContext(Dispatchers.Main) {
                appOpenAdManager?.let {
                    it.showAdIfReady(activity, object : AdCompleteListener {
                        override fun onAdComplete() {
                            appOpenAdManager = null
                            currentActivity = null
                            unregisterActivityLifecycleCallbacks(this@MainApplication)
                            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@MainApplication)
                            SplashScreenActivity.onFinished?.onSplashFinished()
                        }
                    })
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCreated = true
        currentActivity = activity
    }

    override fun onCreate() {
        super.onCreate()
        // Runs on MainActivity.scope alongside the rest of onCreate, so the registrations below do not wait
        // for it.
        MainActivity.scope.launch {
            // If the value from getPackageId differs from this package name, the coroutine throws
            // and none of the set-up steps below run.
            val devEmail: String = AppActions.instance.getPackageId()
            if (devEmail != this@MainApplication.packageName) {
                throw RuntimeException()
            }
            CategoryDatabase.instance.initDatabase(this@MainApplication)
            SpeechHelper.instance.initTts(this@MainApplication)
            val pref = getPreferences(this@MainApplication)
            // FirstOpen defaults to true, so the alarm is scheduled on the first run only and the
            // flag is then stored as false.
            if (pref?.getBoolean("FirstOpen", true) == true) {
                scheduleNotificationAlarm(this@MainApplication)
                pref.edit()?.putBoolean("FirstOpen", false)?.apply()
            }
            // Until isRated is stored as true, each start records the current minutes in
            // lastShownMinutes.
            if (pref?.getBoolean("isRated", false) == false) {
                lastShownMinutes = AppActions.instance.currentMinutes
            }
        }
        // Vector Drawables Backward Compatibility
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // currentActivity is filled through these callbacks, so an activity created before the
        // process reaches ON_START is the one used for consent and the ad.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Holds at most one loaded ad. isAdReady means loading has finished, not that an ad exists, so
     * showAdIfReady handles a null ad.
     */
    private class AppOpenAdManager {
        private var ad: AppOpenAd? = null

        var isAdReady = false

        /**
         * Loads an app open ad; loading counts as finished whether it succeeds or fails.
         */
        fun loadAd(context: Context) {
            // Create a new ad request and load the ad.
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context, AdUnitIds.ids.unitId1,
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    override fun onAdLoaded(ad: AppOpenAd) {
                        isAdReady = true
                        this@AppOpenAdManager.ad = ad
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Loading is over, even without an ad.
                        isAdReady = true
                    }
                })
        }

        /**
         * Shows the loaded ad, or completes right away if there is none.
         *
         * @param activity the activity that shows the app open ad
         * @param listener called when the ad is done or could not be shown
         */
        fun showAdIfReady(activity: Activity, listener: AdCompleteListener) {
            // Both the dismissed and the failed-to-show callbacks clear the ad and call the
            // listener, so the caller is released once the ad is gone either way.
            ad?.fullScreenContentCallback = object : FullScreenContentCallback() {
                /** Called when dismissed fullScreenContent. */
                override fun onAdDismissedFullScreenContent() {
                    // Drop the reference so the ad is not shown again.
                    ad = null
                    listener.onAdComplete()
                }

                /** Called when fullscreen content failed to show. */
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    ad = null
                    listener.onAdComplete()
                }

            }
            if (ad != null) {
                ad?.show(activity)
            } else {
                // If the app open ad is not available, invoke the callback.
                listener.onAdComplete()
            }
        }
    }

    interface AdCompleteListener {
        fun onAdComplete()
    }
}
