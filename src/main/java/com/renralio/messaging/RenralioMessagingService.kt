/*
 * Receives Firebase Cloud Messaging messages and, when one carries a notification part, posts a
 * local notification whose tap opens a screen chosen from the data payload. onMessageReceived
 * parses the data map into PushInfo and passes it to sendNotification. sendNotification builds the
 * target intent, wraps it in a one-shot immutable PendingIntent and posts it on the default
 * channel.
 */
package com.renralio.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renralio.R

class RenralioMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "onMessageReceived: ${remoteMessage.data}")
        }

        // Messages that carry only data are logged but show nothing. A payload that cannot be
        // parsed still posts a notification, and its tap opens the launcher.
        remoteMessage.notification?.let {
            Log.d(TAG, "onMessageReceived: $it")
            sendNotification(it.body ?: "", PushInfo.parse(remoteMessage.data))
        }
    }

    private fun sendNotification(messageBody: String, pushInfo: PushInfo?) {
        val intent = pushInfo.getIntent(this)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_IMMUTABLE)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = NotificationManagerCompat.from(this)

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Default notification",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Because the id is always 0, each new notification replaces the one this service showed
        // before.
        notificationManager.notify(0, notificationBuilder.build())
    }

    companion object {
        private const val TAG = "RenralioMessagingServic"
    }
}
