/*
 * Holds the meeting and attendee parts of a meeting response, read from JSON.
 */
package com.renralio.livechat

import com.squareup.moshi.Json

 data class MeetingInfo(
     @Json(name = "Meeting") val meetingResponse: MeetingResponse,
     @Json(name = "Attendee") val attendeeResponse: AttendeeResponse)
