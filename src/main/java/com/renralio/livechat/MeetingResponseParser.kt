package com.renralio.livechat

import com.renralio.moshi

/** Reads the server's join info; null when the response holds none. */
fun parseMeetingResponse(response: String): MeetingInfo? =
    moshi.adapter(JoinMeetingResponse::class.java).fromJson(response)?.joinInfo
