package com.renralio.model

import com.squareup.moshi.Json

/**
 * The recruiter's decision on an application, sent and read by its name.
 */
enum class RecruiterState {
    @Json(name = "new") new_,
    shortlist,
    wait_reject,
    rejected,
    view,
    undefined,
    to_recruit,
    recruited
}
