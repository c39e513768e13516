/*
 * Groups a list of slots with the job code and candidate id.
 */
package com.renralio.model

data class CreateSlotsModel(
    val job_code: String,
    val candidate_id: String,
    val slots: List<SlotModel>
)
