/*
 * Runs a one-to-one call screen on the audio-video session it takes from the host
 * InMeetingActivity. On first creation it starts the session, remote video and the local camera,
 * then binds each incoming camera tile to one of two views: the local tile to myVideo and the
 * others to otherVideo. The fragment adds itself as the tile observer in onViewCreated and removes
 * itself in onDestroy. Tile callbacks switch to the main thread before touching views. Mute and
 * camera flags live in an activity-scoped view model, so they outlive a recreated fragment and
 * keep the button icons in step with the session.
 */
package com.renralio.livechat

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.renralio.R
import com.renralio.databinding.FragmentRosterViewBinding
import com.renralio.mediumImage
import com.renralio.model.User
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RosterViewFragment : Fragment(R.layout.fragment_roster_view), VideoTileObserver {
    interface RosterViewEventListener {
        fun onLeaveMeeting()
    }

    /*
    * The host activity must implement [RosterViewEventListener].
    */
    private var listener: RosterViewEventListener? = null

    /**
     * Fails fast with ClassCastException when the host context does not implement the listener, so
     * listener is non-null once attach succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is RosterViewEventListener) {
            Log.e(TAG, "$context must implement RosterViewEventListener.")
            throw ClassCastException(
                "$context must implement RosterViewEventListener."
            )
        }
        listener = context
    }

    /**
     * Scoped to the activity through activityViewModels, so both flags keep their values when the
     * fragment is recreated after a configuration change.
     */
    class RosterViewModel : ViewModel() {
        var isMuted = false
        var isCameraOn = false
    }

    /**
     * requireView() throws until the view exists, so the first read must come after onCreateView;
     * onViewCreated is the earliest use.
     */
    private val binding by lazy<FragmentRosterViewBinding> { FragmentRosterViewBinding.bind(requireView()) }

    private val viewModel by activityViewModels<RosterViewModel>()

    /**
     * Read from the same "user" key newInstance writes. It is null when no arguments were set, and
     * then the avatar and name are left as the layout defines them.
     */
    private val user: User? by lazy { arguments?.getParcelable("user") }

    private lateinit var audioVideo: AudioVideoFacade

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This unchecked cast throws if the host is not InMeetingActivity. The assignment must
        // come before subscribeToAttendeeChangeHandlers and every click handler, since they all
        // read audioVideo.
        audioVideo = (activity as InMeetingActivity).getAudioVideo()

        // Tell the content view we want to handle insets ourselves
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        binding.close.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        binding.avatar.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        binding.closeCamera.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }

        subscribeToAttendeeChangeHandlers()
        // Only a fresh creation starts the session and videos. On recreation the running session
        // is left alone, and the saved camera flag only restores the icon below.
        if (savedInstanceState == null) {
            audioVideo.start()
            audioVideo.startRemoteVideo()
            startCamera()
            viewModel.isCameraOn = true
        }
        if (viewModel.isCameraOn) binding.closeCamera.setImageResource(R.drawable.ic_round_videocam_off_24)

        // The icon and the session change first and the flag flips last. For example, with the
        // camera on, a click shows the videocam icon, stops local video and leaves isCameraOn
        // false.
        binding.closeCamera.setOnClickListener {
            if (viewModel.isCameraOn) {
                binding.closeCamera.setImageResource(R.drawable.ic_round_videocam_24)
                stopCamera()
            } else {
                binding.closeCamera.setImageResource(R.drawable.ic_round_videocam_off_24)
                startCamera()
            }
            viewModel.isCameraOn = !viewModel.isCameraOn
        }

        binding.toggleCamera.setOnClickListener {
            audioVideo.switchCamera()
        }

        binding.mute.setOnClickListener {
            if (viewModel.isMuted) {
                binding.mute.setImageResource(R.drawable.ic_round_mic_off_30)
                audioVideo.realtimeLocalUnmute()
            } else {
                binding.mute.setImageResource(R.drawable.ic_round_mic_24)
                audioVideo.realtimeLocalMute()
            }
            // Flipping after the call makes the flag record the state the session was just put in.
            viewModel.isMuted = !viewModel.isMuted
        }

        binding.close.setOnClickListener {
            // Local video and the session are stopped before the activity finishes.
            stopCamera()
            audioVideo.stop()
            requireActivity().finish()
        }

        user?.let {
            val imageUrl = it.picture?.mediumImage()
            val imageLoader = Coil.imageLoader(binding.avatar.context)
            val request = ImageRequest.Builder(binding.avatar.context)
                .data(imageUrl)
                .target(binding.avatar)
                .transformations(CircleCropTransformation())
                .build()
            imageLoader.enqueue(request)
            binding.username.text = it.name
        }
    }

    private fun startCamera() {
        startLocalVideo()
    }

    private fun startLocalVideo() {
        audioVideo.startLocalVideo()
    }

    private fun stopCamera() {
        audioVideo.stopLocalVideo()
    }

    /**
     * Content-share tiles are skipped. Every non-local tile targets the same otherVideo view.
     */
    internal fun showVideoTile(tileState: VideoTileState) {
        if (tileState.isContent) {
            return
        }

        if (tileState.isLocalTile) {
            audioVideo.bindVideoView(binding.myVideo, tileState.tileId)
        } else {
            audioVideo.bindVideoView(binding.otherVideo, tileState.tileId)
        }
    }

    override fun onDestroy() {
        unsubscribeFromAttendeeChangeHandlers()
        super.onDestroy()
    }

    /**
     * The lifecycle scope runs the binding on the main thread and drops it once the fragment is
     * destroyed.
     */
    override fun onVideoTileAdded(tileState: VideoTileState) {
        // Content share tiles are not shown
        lifecycleScope.launch(Dispatchers.Main) {
            if (!tileState.isContent) {
                showVideoTile(tileState)
            }
        }
    }

    /**
     * Unbinding uses only the tile id, so it works for both local and remote tiles.
     */
    override fun onVideoTileRemoved(tileState: VideoTileState) {
        lifecycleScope.launch(Dispatchers.Main) {
            audioVideo.unbindVideoView(tileState.tileId)
        }
    }

    private fun subscribeToAttendeeChangeHandlers() {
        audioVideo.addVideoTileObserver(this)
    }

    private fun unsubscribeFromAttendeeChangeHandlers() {
        audioVideo.removeVideoTileObserver(this)
    }

    /**
     * Pause, resume and size changes need no handling; bound views are left as they are.
     */
    override fun onVideoTileResumed(tileState: VideoTileState) {
    }

    override fun onVideoTilePaused(tileState: VideoTileState) {
    }

    override fun onVideoTileSizeChanged(tileState: VideoTileState) {
    }

    companion object {
        private const val TAG = "RosterViewFragment"
        /**
         * Stores the user under the key that the lazy user property reads back.
         */
        fun newInstance(user: User) = RosterViewFragment().apply {
            arguments = bundleOf(
                "user" to user
            )
        }
    }
}
