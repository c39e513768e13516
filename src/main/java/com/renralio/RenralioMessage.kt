/*
 * Only type is required; is_auto defaults to false and every other field to null.
 */
package com.renralio

data class RenralioMessage(
    val type: String,
    val job_code: String? = null,
    val candidate_id: String? = null,
    val other_user: String? = null,
    val conversation_id: String? = null,
    val message: String? = null,
    val is_auto: Boolean = false,
    val share_id: String? = null
)
