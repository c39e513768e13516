/*
 * Turns a meeting response string from the launching intent into a Chime meeting session, then
 * joins the meeting once an audio device is picked and permissions are granted. On a fresh start,
 * onCreate builds the configuration through createSessionConfiguration, wraps it in a
 * DefaultMeetingSession and stores it in MeetingSessionModel. A coroutine then picks an audio
 * device and calls checkPermissionsAndJoin. That call reaches joinMeeting either directly or
 * through the permission launcher's callback, and joinMeeting shows the roster fragment. Leaving,
 * whether by the roster's listener or by back, stops the session's audio and video first.
 */
package com.renralio.livechat

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import com.renralio.R
import com.renralio.model.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InMeetingActivity : AppCompatActivity(), RosterViewFragment.RosterViewEventListener {
    /**
     * Fetched lazily on first access; the provider returns the same ViewModel instance after the
     * activity is recreated.
     */
    val meetingSessionModel by lazy { ViewModelProvider(this).get(MeetingSessionModel::class.java) }
    /**
     * Registered as a field because launchers must be registered before the activity starts. Any
     * denial closes the screen, as does an empty result, as from a cancelled request.
     */
    val requestPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.isNotEmpty() && permissions.values.all { it }) {
            joinMeeting()
        } else {
            finish()
        }
    }


    /**
     * Asks for all three permissions in one request. If they are already granted it joins at once;
     * otherwise the launcher callback decides between joining and finishing.
     */
    private fun checkPermissionsAndJoin() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
        )
        val allPermissionsGranted = permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }

        if (allPermissionsGranted) {
            // All permissions already granted
            joinMeeting()
        } else {
            // Request missing permissions
            requestPermissionLauncher.launch(permissions)
        }
    }
    /**
     * With no "otherUser" extra, no fragment is added and the activity stays open with an empty
     * container.
     */
    private fun joinMeeting() {
        val otherUser = intent.getParcelableExtra<User>("otherUser")
        otherUser?.let {
            // Replace this fragment container with the fragment
            val rosterViewFragment = RosterViewFragment.newInstance(it)
            supportFragmentManager.beginTransaction()
                .replace(R.id.root, rosterViewFragment, "rosterViewFragment")
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_meeting)
        // Only a fresh start builds a session. After recreation, the ViewModel still holds the
        // session that was set earlier.
        if (savedInstanceState == null) {
            // If the application has been recently started, initialize the app data
            val response = intent.getStringExtra("meetingResponseKey") as String
            val meetingSessionConfig = createSessionConfiguration(response)

            val meetingSession = meetingSessionConfig?.let {
                DefaultMeetingSession(
                    configuration = it,
                    logger = ConsoleLogger(level = LogLevel.DEBUG),
                    context = applicationContext
                )
            }
            // A blank response and a failed parse both give a null configuration and so no
            // session. The user is shown a message and the screen closes before any audio work
            // starts.
            if (meetingSession == null) {
                Toast.makeText(applicationContext, "user_notification_meeting_start_error", Toast.LENGTH_LONG).show()
                finish()
                return
            } else {
                meetingSessionModel.meetingSession = meetingSession
            }

            // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before
            // the device list returns.
            lifecycleScope.launch {
                // We use Default scope when interacting with Chime SDK
                val audioDevices = withContext(Dispatchers.Default) {
                    meetingSessionModel.audioVideo.listAudioDevices()
                }
                // Devices of type OTHER are dropped and the lowest order wins. For example, with
                // orders 2 and 0 the order-0 device is chosen. If no device is left, none is
                // chosen.
                audioDevices
                    // We will skip other type of devices
                    .filter   { it.type != MediaDeviceType.OTHER }
                    .sortedBy { it.order }
                    .firstOrNull()
                    ?.let {
                        meetingSessionModel.audioVideo.chooseAudioDevice(it)
                    }
                // Permissions are checked only after device selection, so joining always comes
                // after it.
                checkPermissionsAndJoin()
            }
        }
    }
    /** Holds the meeting session across configuration changes. */
    class MeetingSessionModel : ViewModel() {
        /**
         * Must be assigned before audioVideo is read; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var meetingSession: MeetingSession
        val audioVideo: AudioVideoFacade
            get() = meetingSession.audioVideo
    }
    /** Parses the meeting response and builds the meeting session configuration. */
    private fun createSessionConfiguration(response: String?): MeetingSessionConfiguration? {
        if (response.isNullOrBlank()) return null
        // Any exception from parsing or building the configuration is printed and turned into
        // null, so callers handle a single failure path.
        return runCatching {
            parseMeetingResponse(response)?.let {
                // urlRewriter is passed as a function reference and returns URLs unchanged.
                MeetingSessionConfiguration(
                    CreateMeetingResponse(it.meetingResponse.meeting),
                    CreateAttendeeResponse(it.attendeeResponse.attendee),
                    ::urlRewriter)
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }
    // Just a stub urlRewrite function
    fun urlRewriter(url : String) : String {
        return url
    }

    /**
     * Goes through onBackPressed so that leaving from the roster also stops the audio and video.
     */
    override fun onLeaveMeeting() {
        onBackPressed()
    }
    override fun onBackPressed() {
        // Reads the lateinit session, so it relies on onCreate having assigned it.
        meetingSessionModel.audioVideo.stop()
        super.onBackPressed()
    }

    /**
     * Exposes the ViewModel's facade. Like every read of audioVideo, it requires the session to be
     * set.
     */
    fun getAudioVideo(): AudioVideoFacade {
        return meetingSessionModel.audioVideo
    }
}
