/*
 * Carries one message rejecting several candidates for the job with the given code.
 */
package com.renralio

data class BatchRejection(
    val job_code: String,
    val message: String,
    val candidates_ids: List<String>,
)
