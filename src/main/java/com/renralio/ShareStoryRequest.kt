/*
 * Pairs a job code with a candidate id under snake_case field names.
 */
package com.renralio

data class ShareStoryRequest(val job_code: String, val candidate_id: String)
