// Stand-in for the Amazon Chime SDK's meeting session (the SDK is not served and its audio/video run
// on native media and a camera): a session built from the configuration, whose audio/video is the
// plain stand-in in audiovideo/StandInAudioVideo.kt.
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.StandInAudioVideo
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger

interface MeetingSession {
    val audioVideo: AudioVideoFacade
}

class DefaultMeetingSession(
    configuration: MeetingSessionConfiguration,
    logger: ConsoleLogger,
    context: Context
) : MeetingSession {
    override val audioVideo: AudioVideoFacade = StandInAudioVideo(configuration, logger, context)
}
