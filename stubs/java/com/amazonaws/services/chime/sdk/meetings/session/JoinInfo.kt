// Stand-in for the Amazon Chime SDK's join-info types (amazon-chime-sdk-android, not served and bound to
// native media): the meeting and attendee that the server's join info carries. The property names are
// the JSON keys the server sends, so the app's Moshi reads them as they are.
package com.amazonaws.services.chime.sdk.meetings.session

data class MediaPlacement(
    val AudioHostUrl: String,
    val SignalingUrl: String,
    val AudioFallbackUrl: String? = null,
    val TurnControlUrl: String? = null
)

data class Meeting(
    val MeetingId: String,
    val MediaPlacement: MediaPlacement,
    val MediaRegion: String,
    val ExternalMeetingId: String? = null
)

data class Attendee(
    val AttendeeId: String,
    val ExternalUserId: String,
    val JoinToken: String
)

data class CreateMeetingResponse(val Meeting: Meeting)

data class CreateAttendeeResponse(val Attendee: Attendee)
