// Stand-in for the Amazon Chime SDK's audio/video client (the SDK is not served; its media need native
// code, a microphone, a camera and Amazon's media servers). It keeps the meeting state: once started,
// the local tile exists while local video is on and the remote attendee's tile while remote video is
// on; observers are told of each tile added or removed, and bound views show the tile they render.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import java.util.concurrent.CopyOnWriteArraySet

/**
 * No media flows: start and stop only log and flip flags, and updateTiles then adds or removes at
 * most one local tile (id 1) and one remote tile (id 2) to match them, which bound
 * DefaultVideoRenderViews paint as one solid colour, where the SDK streams camera and network
 * video.
 */
internal class StandInAudioVideo(
    private val configuration: MeetingSessionConfiguration,
    private val logger: ConsoleLogger,
    context: Context
) : AudioVideoFacade {
    private val audioManager = checkNotNull(context.getSystemService(AudioManager::class.java))
    private val observers = CopyOnWriteArraySet<VideoTileObserver>()
    private val tiles = linkedMapOf<Int, VideoTileState>()
    private val views = mutableMapOf<Int, DefaultVideoRenderView>()
    private var started = false
    private var localVideo = false
    private var remoteVideo = false
    private var muted = false
    private var frontCamera = true

    private fun log(msg: String) = logger.log(LogLevel.DEBUG, TAG, "${configuration.meetingId}: $msg")

    override fun start() {
        if (started) return
        log("joining as ${configuration.attendeeId} through ${configuration.signalingUrl}")
        started = true
        updateTiles()
    }

    override fun stop() {
        if (!started) return
        log("leaving")
        started = false
        localVideo = false
        remoteVideo = false
        muted = false
        updateTiles()
    }

    override fun startLocalVideo() {
        localVideo = true
        updateTiles()
    }

    override fun stopLocalVideo() {
        localVideo = false
        updateTiles()
    }

    override fun startRemoteVideo() {
        remoteVideo = true
        updateTiles()
    }

    override fun switchCamera() {
        frontCamera = !frontCamera
        log("camera: ${if (frontCamera) "front" else "back"}")
        tiles[LOCAL_TILE]?.let { views[LOCAL_TILE]?.render(it, frontCamera) }
    }

    override fun realtimeLocalMute(): Boolean = setMuted(true)

    override fun realtimeLocalUnmute(): Boolean = setMuted(false)

    private fun setMuted(mute: Boolean): Boolean {
        if (!started || muted == mute) return false
        muted = mute
        return true
    }

    override fun listAudioDevices(): List<MediaDevice> =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map {
            MediaDevice(it.productName?.toString() ?: "", typeOf(it.type))
        }

    override fun chooseAudioDevice(mediaDevice: MediaDevice) {
        log("audio device: ${mediaDevice.label} (${mediaDevice.type})")
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = mediaDevice.type == MediaDeviceType.AUDIO_BUILTIN_SPEAKER
    }

    override fun addVideoTileObserver(observer: VideoTileObserver) {
        observers += observer
    }

    override fun removeVideoTileObserver(observer: VideoTileObserver) {
        observers -= observer
    }

    override fun bindVideoView(videoView: DefaultVideoRenderView, tileId: Int) {
        views.entries.removeAll { it.value === videoView }
        views[tileId] = videoView
        videoView.render(tiles[tileId], frontCamera)
    }

    override fun unbindVideoView(tileId: Int) {
        views.remove(tileId)?.render(null, frontCamera)
    }

    /** Adds and removes tiles so that they match the state, telling the observers of each change. */
    private fun updateTiles() {
        val wanted = buildList {
            if (started && localVideo) add(VideoTileState(LOCAL_TILE, isLocalTile = true))
            // The remote tile follows startRemoteVideo alone, with no remote attendee behind it,
            // whereas the SDK adds remote tiles only as other attendees send video.
            if (started && remoteVideo) add(VideoTileState(REMOTE_TILE, isLocalTile = false))
        }
        tiles.values.filter { it !in wanted }.forEach { tile ->
            tiles.remove(tile.tileId)
            views[tile.tileId]?.render(null, frontCamera)
            observers.forEach { it.onVideoTileRemoved(tile) }
        }
        wanted.filter { it.tileId !in tiles }.forEach { tile ->
            tiles[tile.tileId] = tile
            views[tile.tileId]?.render(tile, frontCamera)
            observers.forEach { it.onVideoTileAdded(tile) }
        }
    }

    private fun typeOf(type: Int) = when (type) {
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> MediaDeviceType.AUDIO_BLUETOOTH
        AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_USB_HEADSET -> MediaDeviceType.AUDIO_WIRED_HEADSET
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> MediaDeviceType.AUDIO_BUILTIN_SPEAKER
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> MediaDeviceType.AUDIO_HANDSET
        else -> MediaDeviceType.OTHER
    }

    private companion object {
        const val TAG = "AudioVideo"
        const val LOCAL_TILE = 1
        const val REMOTE_TILE = 2
    }
}
