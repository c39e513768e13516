// Stand-in for Firebase Cloud Messaging's client (Google's push service can't be reached here):
// it remembers the topics the app subscribes to.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    val topics = linkedSetOf<String>()

    fun subscribeToTopic(topic: String) {
        topics += topic
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
