// Stand-in for the Amazon Chime SDK's audio/video facade (the SDK is not served; its media need native
// code, a microphone and a camera): the calls the meeting screens make. See StandInAudioVideo.kt.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice

interface AudioVideoFacade {
    fun start()
    fun stop()
    fun startLocalVideo()
    fun stopLocalVideo()
    fun startRemoteVideo()
    fun switchCamera()
    fun realtimeLocalMute(): Boolean
    fun realtimeLocalUnmute(): Boolean
    fun listAudioDevices(): List<MediaDevice>
    fun chooseAudioDevice(mediaDevice: MediaDevice)
    fun addVideoTileObserver(observer: VideoTileObserver)
    fun removeVideoTileObserver(observer: VideoTileObserver)
    fun bindVideoView(videoView: DefaultVideoRenderView, tileId: Int)
    fun unbindVideoView(tileId: Int)
}
