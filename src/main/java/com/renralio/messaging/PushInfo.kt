/*
 * Turns the string map of a push payload into a typed PushInfo, either a new chat message or a new
 * application. NewApply is Parcelable so it can travel as an intent extra.
 */
package com.renralio.messaging

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PushInfo {

    data class NewMessage(
        val job_code: String,
        val conversation_id: String,
        val other_user: String,
        val title: String,
        val message: String
    ) : PushInfo()

    @Parcelize
    data class NewApply(val job_code: String, val candidate_id: String) : PushInfo(), Parcelable

    companion object {

        /**
         * Matches the map's "type" value exactly against the PushType names. An absent or unknown
         * type yields null, and so does any missing required key, through its early return. Only
         * title falls back to an empty string.
         */
        fun parse(map: Map<String, String>): PushInfo? { return when (PushType.values().firstOrNull { it.name == map["type"]}) {
            PushType.new_message -> {
                NewMessage(
                    job_code = map["job_code"] ?: return null,
                    conversation_id = map["conversation_id"] ?: return null,
                    other_user = map["other_user"] ?: return null,
                    title = map["title"] ?: "",
                    message = map["message"] ?: return null
                )
            }
            PushType.new_apply -> {
                NewApply(job_code = map["job_code"] ?: return null, candidate_id = map["candidate_id"] ?: return null)
            }
            null -> null
        } }

    }
}
