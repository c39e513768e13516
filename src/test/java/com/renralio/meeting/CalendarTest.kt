/*
 * Tests the meeting calendar and live meeting from both sides against the backend. The helpers
 * sign up Rita and Carl, create an offer and confirm meetings through the server's calendar
 * routes, then each test opens real activities. The calendar tests expect four rows, a month
 * header before each meeting. A meeting that is on reads "now" and has a join button, which opens
 * InMeetingActivity with the other user. Two further tests cover joining from the chat banner and
 * a chat whose only meeting ended earlier.
 */
package com.renralio.meeting

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renralio.Participant
import com.renralio.Accounts
import com.renralio.Participants
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.candidate.CandidateHome
import com.renralio.candidate.CandidateHome.current
import com.renralio.chat
import com.renralio.extentions.toIso
import com.renralio.livechat.InMeetingActivity
import com.renralio.messages.ChatActivity
import com.renralio.model.User
import com.renralio.recruiter.RecruiterHomeActivity
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** A slot proposed by the recruiter and confirmed by the candidate, through the server's routes. */
    private fun meeting(recruiter: Participant, candidate: Participant, code: String, start: LocalDateTime, minutes: Int) {
        // call returns the status code as first and the body as second; the recruiter posts one
        // slot, whose id is read from Items[0] and which the candidate then validates.
        val created = JSONObject(recruiter.call("POST", "calendar",
            """{"job_code":"$code","candidate_id":"${candidate.id}","slots":[{"date":"${start.toIso()}","duration":$minutes}]}""").second)
        val id = created.getJSONArray("Items").getJSONObject(0).getString("id")
        assertEquals(200, candidate.call("POST", "calendar/$id", """{"state":"validated"}""").first)
    }

    private data class Meetings(val recruiter: Participant, val candidate: Participant, val now: LocalDateTime, val later: LocalDateTime)

    /** Rita's offer and Carl, signed in, with a meeting confirmed at the start given; gives Rita, Carl and the offer's code. */
    private fun oneMeeting(start: LocalDateTime, minutes: Int): Triple<Participant, Participant, String> {
        /**
         * The offer is made after Rita signs up and before Carl does, so it is hers; Carl's
         * sign-up leaves him as the signed-in user.
         */
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        val code = Participants.offer("Barista")
        val candidate = Participants.signUp("Carl Candidate", recruiter = false)
        meeting(recruiter, candidate, code, start, minutes)
        return Triple(recruiter, candidate, code)
    }

    /** Rita's offer and Carl, signed in, with two meetings confirmed: one on now, one at 10:00 in 40 days. */
    private fun twoMeetings(): Meetings {
        // Starting 10 minutes ago and lasting 60 minutes, the first meeting runs until 50 minutes
        // from now, so it reads as on.
        val now = LocalDateTime.now().minusMinutes(10)
        // Forty days on always falls in a later month than today, so each meeting gets its own
        // header; 10:00 for 30 minutes gives the "10:00 - 10:30" checked below.
        val later = LocalDateTime.now().plusDays(40).toLocalDate().atTime(10, 0)
        val (recruiter, candidate, code) = oneMeeting(now, 60)
        meeting(recruiter, candidate, code, later, 30)
        return Meetings(recruiter, candidate, now, later)
    }

    /** The calendar's row at the position, scrolled to. */
    private fun RecyclerView.row(position: Int): View {
        // Scrolling makes the RecyclerView bind the row, and the holder is polled until it exists.
        scrollToPosition(position)
        return waitFor("row $position") { findViewHolderForAdapterPosition(position)?.itemView }
    }

    /** From the recruiter home, the calendar lists the confirmed meetings by month; "join" shows while one is on. */
    @Test
    fun recruiterCalendarListsMeetingsByMonth() {
        val (recruiter, candidate, now, later) = twoMeetings()
        // Carl was signed in last, so Rita signs in again before her home opens.
        recruiter.signIn()

        val home = Robolectric.buildActivity(RecruiterHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.calendar).performClick()
        val calendar = Robolectric.buildActivity(RecruiterCalendar::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = calendar.findViewById<RecyclerView>(R.id.calendar)
        // Four rows: two month headers and two meetings.
        waitFor("meetings") { list.adapter!!.itemCount == 4 }

        // The headers are expected in the default locale's month names, formatted as "MMMM yyyy".
        val month = DateTimeFormatter.ofPattern("MMMM yyyy")
        assertEquals(YearMonth.from(now).format(month), (list.row(0) as TextView).text.toString())
        val current = list.row(1)
        assertEquals(app.getString(R.string.calendar_meeting_name, "Carl Candidate"), current.findViewById<TextView>(R.id.meeting_title).text.toString())
        assertEquals(app.getString(R.string.calendar_meeting_now), current.findViewById<TextView>(R.id.meeting_time).text.toString())
        assertEquals(YearMonth.from(later).format(month), (list.row(2) as TextView).text.toString())
        val next = list.row(3)
        assertEquals("10:00 - 10:30", next.findViewById<TextView>(R.id.meeting_time).text.toString())
        // The future meeting has no join button; only the one that is on shows it.
        assertEquals(View.GONE, next.findViewById<View>(R.id.join).visibility)

        list.row(1).findViewById<View>(R.id.join).performClick()
        assertJoins(waitFor("join") { shadowOf(calendar).nextStartedActivity }, candidate.id)
    }

    /** "join" opens the live meeting with the other user and the server's join info. */
    private fun assertJoins(join: android.content.Intent, otherUserId: String) {
        assertEquals(InMeetingActivity::class.java.name, join.component!!.className)
        assertEquals(otherUserId, join.getParcelableExtra<User>("otherUser")!!.id)
        // The join info travels as a string extra, and only its "JoinInfo" key is checked.
        assertTrue(join.getStringExtra("meetingResponseKey")!!.contains("JoinInfo"))
    }

    /** From the candidate home, the calendar tab lists the confirmed meetings by month; "join" the recruiter while one is on. */
    @Test
    fun candidateCalendarListsMeetingsByMonth() {
        val (recruiter, _, now, later) = twoMeetings()

        val home = CandidateHome.open()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.calendar
        // Selecting the tab swaps in the calendar fragment, so its list is found through the
        // current fragment's view.
        val list = home.current().requireView().findViewById<RecyclerView>(R.id.calendar)
        waitFor("meetings") { list.adapter!!.itemCount == 4 }

        val month = DateTimeFormatter.ofPattern("MMMM yyyy")
        assertEquals(YearMonth.from(now).format(month), (list.row(0) as TextView).text.toString())
        assertEquals(app.getString(R.string.calendar_meeting_name, "Rita Recruiter"), list.row(1).findViewById<TextView>(R.id.meeting_title).text.toString())
        assertEquals(app.getString(R.string.calendar_meeting_now), list.row(1).findViewById<TextView>(R.id.meeting_time).text.toString())
        assertEquals(YearMonth.from(later).format(month), (list.row(2) as TextView).text.toString())
        assertEquals(View.GONE, list.row(3).findViewById<View>(R.id.join).visibility)

        list.row(1).findViewById<View>(R.id.join).performClick()
        // Started intents without a component are skipped.
        assertJoins(waitFor("join") { shadowOf(home).nextStartedActivity?.takeIf { it.component != null } }, recruiter.id)
    }

    /** The candidate joins the meeting that is on from the chat banner: roster, tiles, camera, leave. */
    @Test
    fun candidateJoinsTheLiveMeeting() {
        // Started 5 minutes ago and lasting 30, so the meeting is on; Carl is still signed in from
        // oneMeeting.
        val (recruiter, _, code) = oneMeeting(LocalDateTime.now().minusMinutes(5), 30)

        val chat = Robolectric.buildActivity(ChatActivity::class.java, app.chat(code, recruiter.id, "Barista")).setup().get()
        val banner = chat.findViewById<View>(R.id.meeting_banner)
        // The banner's action is polled until it is shown, which happens once the chat has read
        // the meeting.
        val join = waitFor("join") { banner.findViewById<TextView>(R.id.action).takeIf { it.isShown } }
        assertEquals(app.getString(R.string.chat_meeting_banner_join_meeting_title), banner.findViewById<TextView>(R.id.title).text.toString())
        join.performClick()
        val intent = waitFor("meeting") { shadowOf(chat).nextStartedActivity }

        // Granted before the meeting screen is built so it can open the camera and audio without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        val meeting = Robolectric.buildActivity(InMeetingActivity::class.java, intent).setup().get()
        val username = waitFor("roster") { meeting.findViewById<TextView>(R.id.username) }
        assertEquals("Rita Recruiter", username.text.toString())
        // A tile counts as showing video when its background is a non-transparent ColorDrawable;
        // any other background reads as transparent.
        fun color(id: Int) = (meeting.findViewById<View>(id).background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        assertNotEquals(Color.TRANSPARENT, color(R.id.my_video))
        assertNotEquals(Color.TRANSPARENT, color(R.id.other_video))

        meeting.findViewById<View>(R.id.toggleCamera).performClick()
        meeting.findViewById<View>(R.id.mute).performClick()
        // Camera switch and mute come first; only closing the camera blanks the local tile, and
        // the other tile must stay coloured.
        meeting.findViewById<View>(R.id.closeCamera).performClick()
        waitFor("camera off") { color(R.id.my_video) == Color.TRANSPARENT }
        assertNotEquals(Color.TRANSPARENT, color(R.id.other_video))

        meeting.findViewById<View>(R.id.close).performClick()
        assertTrue(meeting.isFinishing)
    }

    /** After the meeting, the recruiter's chat shows no banner and a new meeting can be proposed. */
    @Test
    fun recruiterChatAfterAPastMeeting() {
        // Two hours ago for 30 minutes, the meeting ended 90 minutes ago, so no banner should
        // show.
        val (recruiter, candidate, code) = oneMeeting(LocalDateTime.now().minusHours(2), 30)
        recruiter.signIn()

        // A crash in the banner's coroutine reaches only the thread's handler
        val crashes = mutableListOf<Throwable>()
        // The previous handler is kept so the finally block can restore it for later tests.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val chat = Robolectric.buildActivity(ChatActivity::class.java, app.chat(code, candidate.id, "Barista")).setup().get()
            // Half a second of real time lets the banner's background work run and fail, if it
            // does, before the checks.
            Thread.sleep(500)
            waitFor("the slots read") { chat.findViewById<View>(R.id.proposeMeeting).takeIf { it.isEnabled } }
            assertEquals(View.GONE, chat.findViewById<View>(R.id.meeting_banner).visibility)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        // Checked after the handler is restored; a failure prints the captured throwables.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
