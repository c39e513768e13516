// Stand-in for the Amazon Chime SDK's session configuration (the SDK is not served and needs native
// media): it checks the join info and keeps what a session needs, with the URLs passed through the
// caller's rewriter.
package com.amazonaws.services.chime.sdk.meetings.session

class MeetingSessionConfiguration(
    createMeetingResponse: CreateMeetingResponse,
    createAttendeeResponse: CreateAttendeeResponse,
    urlRewriter: (String) -> String
) {
    val meetingId: String = createMeetingResponse.Meeting.MeetingId
    val attendeeId: String = createAttendeeResponse.Attendee.AttendeeId
    val joinToken: String = createAttendeeResponse.Attendee.JoinToken
    val audioHostUrl: String = urlRewriter(createMeetingResponse.Meeting.MediaPlacement.AudioHostUrl)
    val signalingUrl: String = urlRewriter(createMeetingResponse.Meeting.MediaPlacement.SignalingUrl)

    init {
        require(meetingId.isNotBlank()) { "MeetingId is empty" }
        require(attendeeId.isNotBlank()) { "AttendeeId is empty" }
        require(joinToken.isNotBlank()) { "JoinToken is empty" }
    }
}
