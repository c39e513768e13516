package com.renralio.livechat

import com.squareup.moshi.Json

/** Join info wrapper of a meeting response. */
 data class JoinMeetingResponse(
    @Json(name = "JoinInfo") val joinInfo: MeetingInfo)
