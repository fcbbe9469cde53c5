/*
 * Handles the daily alarm broadcast by posting a reminder notification that opens MainActivity
 * with a notification extra. The notification rotates through three kinds: the stored
 * lastNotificationType picks the next one, and the new kind is saved right away. On Android O and
 * later it creates the channel before posting. Any exception during the work is caught and
 * printed.
 */
package com.pririno.turkish.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import com.pririno.turkish.MainActivity
import com.pririno.turkish.R
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (context == null) return
            // Only notify while no activity of the app has been created
            if (MainApplication.isActivityCreated()) return
            val mainActivityIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("notification", true)
            }
            // From Android S a mutability flag must be given, so FLAG_IMMUTABLE is used. Below S,
            // FLAG_UPDATE_CURRENT lets a repeated request code 7 replace the stored extras.
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pref = MainApplication.getPreferences(context)
            // Defaults to randomPhrases, which falls into the else branch, so the first
            // notification is the dars one.
            val previousNotification: String? = pref?.getString("lastNotificationType", "randomPhrases")
            val contentTitle: String
            val contentText: String
            val smallIcon: Int

            // Each branch shows the content that follows the stored kind and saves its own kind.
            // Trace from nothing stored: dars is shown and randomDars saved; next time story is
            // shown and randomStory saved; then phrases and randomPhrases, which leads back to
            // dars. Any unknown stored value also lands in else.
            when (previousNotification) {
                "randomDars" -> {
                    contentTitle = context.getString(R.string.story_notification_title)
                    contentText = context.getString(R.string.story_notification_text)
                    pref?.edit()?.putString("lastNotificationType", "randomStory")?.apply()
                    smallIcon = R.drawable.kitaab
                }
                "randomStory" -> {
                    contentTitle = context.getString(R.string.phrases_notification_title)
                    contentText = context.getString(R.string.phrases_notification_text)
                    pref?.edit()?.putString("lastNotificationType", "randomPhrases")?.apply()
                    smallIcon = R.drawable.jumla
                }
                else -> {
                    contentTitle = context.getString(R.string.dars_notification_title)
                    contentText = context.getString(R.string.dars_notification_text)
                    pref?.edit()?.putString("lastNotificationType", "randomDars")?.apply()
                    smallIcon = R.drawable.dars
                }
            }


            val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val pendingIntent = PendingIntent.getActivity(
                context, 7, mainActivityIntent, pendingFlags
            )
            // setDefaults and setPriority take effect before Android O; from O the channel's
            // importance and sound are used instead.
            val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                setSmallIcon(smallIcon)
                setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.flll))
                setContentTitle(contentTitle)
                setContentText(contentText)
                setDefaults(NotificationCompat.DEFAULT_SOUND)
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setColor(ContextCompat.getColor(context, R.color.flll_russet))
            }
            val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE)
            val platformManager: NotificationManager? = notificationService as? NotificationManager

            // The channel is created on every notification. Calling createNotificationChannel with
            // an existing ID does not change its importance or sound once set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel: NotificationChannel = NotificationChannel(
                    CHANNEL_ID, "EveryDayWordNotification",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    setSound(
                        notificationSound,
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                    )
                }
                platformManager?.createNotificationChannel(channel)
                notificationBuilder.setChannelId(CHANNEL_ID)
            }

            // The fixed ID 1 means a new notification replaces an earlier one still on screen.
            platformManager?.notify(1, notificationBuilder.build())

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        private const val CHANNEL_ID = "EveryDayWordChannel"
    }
}
