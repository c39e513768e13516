package com.renralio.livechat

import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.squareup.moshi.Json

/** Attendee part of a meeting response. */
data class AttendeeResponse(@Json(name = "Attendee") val attendee: Attendee)
