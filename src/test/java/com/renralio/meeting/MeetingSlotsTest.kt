/*
 * Drives the meeting-slot screens under Robolectric against the test backend, checking both what
 * the screens show and what the server stores. Each test seeds the calendar with the recruiter's
 * direct API call, opens ChatActivity from an app.chat intent, follows the activity the chat
 * starts, acts on its views, and then reads the slots back from the calendar endpoint. Dialogs are
 * reached through ShadowDialog.getLatestDialog, so each one must be handled before the next opens.
 * The main looper is idled so that work posted by the UI runs before the assertions.
 */
package com.renralio.meeting

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.renralio.Participant
import com.renralio.Accounts
import com.renralio.Participants
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.chat
import com.renralio.extentions.dateTimeFromString
import com.renralio.extentions.toIso
import com.renralio.messages.ChatActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MeetingSlotsTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Fetches the calendar entries filtered by job code and returns the Items array of the
     * response body; a missing key throws JSONException and fails the test.
     */
    private fun Participant.slots(code: String): JSONArray =
        JSONObject(call("GET", "calendar?filter-job_code=$code").second).getJSONArray("Items")

    /**
     * Reads each child's text in order. A child that is itself a TextView gives its own text, and
     * any other row gives the text of its R.id.time view, so heading rows and slot rows appear in
     * one list.
     */
    private fun ViewGroup.texts() = (0 until childCount).map { getChildAt(it).let { v -> (v as? TextView ?: v.findViewById(R.id.time)).text.toString() } }

    /**
     * From the chat the recruiter proposes time slots; one overlapping this offer's slots is refused (not one on
     * another day, nor one beside a meeting for another offer), one is deleted.
     */
    @Test
    fun recruiterProposesTimeSlots() {
        val candidate = Participants.signUp("Carl Candidate", recruiter = false)
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        val other = Participants.offer("Waiter")
        val code = Participants.offer("Barista")
        val tomorrow = LocalDate.now().plusDays(1)
        // Seeds a 30-minute meeting today at 11:00 for the other offer and a slot tomorrow at
        // 10:00 for this offer. The 11:00 and 10:00 picks below check that neither of these blocks
        // today's slots.
        assertEquals(200, recruiter.call("POST", "calendar", """{"job_code":"$other","candidate_id":"${candidate.id}","slots":[
            {"date":"${LocalDate.now().atTime(11, 0).toIso()}","duration":30}]}""").first)
        assertEquals(200, recruiter.call("POST", "calendar", """{"job_code":"$code","candidate_id":"${candidate.id}","slots":[
            {"date":"${tomorrow.atTime(10, 0).toIso()}","duration":30}]}""").first)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, app.chat(code, candidate.id, "Barista")).setup().get()
        chat.findViewById<View>(R.id.proposeMeeting).performClick()
        val screen = Robolectric.buildActivity(CreateMeetingProposalActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()

        // Adds one slot through the UI. The time picker is confirmed, and the next dialog is the
        // duration list, which is clicked at position duration; position 1 gives the 30 minutes
        // seen in the texts below.
        fun addSlot(hour: Int, minute: Int, duration: Int) {
            screen.findViewById<View>(R.id.add_time_slot).performClick()
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            picker.updateTime(hour, minute)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, duration, 0L)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val slots = screen.findViewById<ViewGroup>(R.id.slots)
        // Waits until the screen holds the slot loaded from the server (one carrying a backend
        // id), so the additions below start only after that load.
        waitFor("the server's slot") { screen.slots.any { it.backendSlotId != null } }
        addSlot(10, 0, 1)
        // 10:15 starts inside the 10:00 - 10:30 slot just added, so the pick overlaps whatever
        // length position 0 gives, and the refusal dialog opens instead of a new row.
        addSlot(10, 15, 0)
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.recruiter_meeting_overlap_dialog_message),
            refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refusal.dismiss()
        addSlot(11, 0, 1)
        addSlot(12, 0, 1)
        // 23:45 plus 30 minutes crosses midnight, so the row shows 23:45 - 00:15.
        addSlot(23, 45, 1)
        assertEquals(listOf("10:00 - 10:30", "11:00 - 11:30", "12:00 - 12:30", "23:45 - 00:15"), slots.texts())

        // Child 2 is the 12:00 row.
        slots.getChildAt(2).findViewById<View>(R.id.delete).performClick()
        assertEquals(listOf("10:00 - 10:30", "11:00 - 11:30", "23:45 - 00:15"), slots.texts())
        screen.findViewById<View>(R.id.send).performClick()

        waitFor("finished") { screen.isFinishing }
        val stored = recruiter.slots(code)
        // Four entries are stored: tomorrow's seeded slot plus the three sent today. The deleted
        // 12:00 slot and the refused 10:15 pick are not among them.
        assertEquals(4, stored.length())
        // Keeps the entries whose parsed date is not tomorrow. The 23:45 slot takes its date from
        // its start, so it stays in this list.
        val today = (0 until stored.length()).map { stored.getJSONObject(it) }.filter { it.getString("date").dateTimeFromString().toLocalDate() != tomorrow }
        // The one past midnight lasts its 30 minutes
        assertEquals(listOf(10 to 0, 11 to 0, 23 to 45).map { (h, m) -> listOf(LocalDate.now().atTime(h, m), "30", "pending", candidate.id) },
            today.sortedBy { it.getString("date") }.map { listOf(it.getString("date").dateTimeFromString(), it.getString("duration"),
                it.getString("state"), it.getJSONObject("candidate").getString("id")) })
    }

    /** The candidate picks one of the proposed slots (a past one is not offered) from the chat banner; the banner then shows it confirmed. */
    @Test
    fun candidatePicksATimeSlot() {
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        val code = Participants.offer("Barista")
        val candidate = Participants.signUp("Carl Candidate", recruiter = false)
        val day = LocalDate.now().plusDays(1)
        // Two slots tomorrow at 9:00 and 14:00, plus one two days before tomorrow, yesterday at
        // 9:00, which the choice screen must leave out.
        val (status, _) = recruiter.call("POST", "calendar", """{"job_code":"$code","candidate_id":"${candidate.id}","slots":[
            {"date":"${day.atTime(9, 0).toIso()}","duration":30},{"date":"${day.atTime(14, 0).toIso()}","duration":30},
            {"date":"${day.minusDays(2).atTime(9, 0).toIso()}","duration":30}]}""")
        assertEquals(200, status)

        val controller = Robolectric.buildActivity(ChatActivity::class.java, app.chat(code, recruiter.id, "Barista")).setup()
        val banner = controller.get().findViewById<View>(R.id.meeting_banner)
        // waitFor returns the action view once it is shown; until then takeIf yields null and
        // waitFor keeps polling.
        val action = waitFor("banner") { banner.findViewById<TextView>(R.id.action).takeIf { it.isShown } }
        assertEquals(app.getString(R.string.chat_meeting_banner_choose_timeslot_title), banner.findViewById<TextView>(R.id.title).text.toString())
        action.performClick()

        val screen = Robolectric.buildActivity(CandidateChooseTimeslot::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        val slots = screen.findViewById<ViewGroup>(R.id.slots)
        // Child 0 is tomorrow's date heading and children 1 and 2 are the two future slots, so the
        // click on child 2 picks 14:00.
        assertEquals(listOf(DateTimeFormatter.ofPattern("EEEE dd MMMM").format(day), "09:00 - 09:30", "14:00 - 14:30"), slots.texts())
        assertEquals(app.getString(R.string.candidate_pick_timeslot_message, "Rita Recruiter"), screen.findViewById<TextView>(R.id.intro).text.toString())
        slots.getChildAt(2).performClick()
        screen.findViewById<View>(R.id.choose).performClick()
        waitFor("chosen") { screen.isFinishing }

        val stored = candidate.slots(code)
        assertEquals(1, stored.length())
        assertEquals("validated", stored.getJSONObject(0).getString("state"))
        assertEquals("14:00", stored.getJSONObject(0).getString("date").dateTimeFromString().toLocalTime().toString())

        // The chat is paused and resumed through the kept controller, and the banner is then
        // expected to show the chosen slot.
        controller.pause().resume()
        val confirmed = DateTimeFormatter.ofPattern("EEEE dd MMMM").format(day)
        waitFor("confirmed") { banner.findViewById<TextView>(R.id.title).text.toString() == confirmed }
        assertEquals("14:00 - 14:30", banner.findViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals(View.GONE, banner.findViewById<View>(R.id.action).visibility)
    }
}
