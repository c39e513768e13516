// Stand-in for Facebook's app events logger (com.facebook.android:facebook-core), an ad/analytics
// service that can't be reached here and needs the Facebook SDK set up: it records the logged events
// in memory and writes them to the Android log.
package com.facebook.appevents

import android.content.Context
import android.util.Log

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String) {
        events += eventName
        Log.i("AppEventsLogger", eventName)
    }

    companion object {
        /** Every event logged in this process, oldest first. */
        @JvmStatic
        val events: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}
