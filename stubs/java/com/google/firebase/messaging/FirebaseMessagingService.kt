// Stand-in for Firebase Cloud Messaging's service: a plain Service whose onMessageReceived gets the
// pushes that a test (in place of Google's push servers) hands it.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
