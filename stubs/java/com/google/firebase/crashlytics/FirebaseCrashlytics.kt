// Stand-in for Firebase Crashlytics (a crash-report upload service that can't be reached here):
// it keeps the breadcrumbs, custom keys and recorded exceptions in memory and writes them to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    val logs = mutableListOf<String>()
    val customKeys = mutableMapOf<String, String>()
    val exceptions = mutableListOf<Throwable>()

    fun log(message: String) {
        logs += message
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        exceptions += throwable
        Log.w(TAG, "recorded exception", throwable)
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
