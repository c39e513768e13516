package com.renralio.livechat

import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.squareup.moshi.Json

/** Meeting part of a meeting response. */
data class MeetingResponse(@Json(name = "Meeting") val meeting: Meeting)
