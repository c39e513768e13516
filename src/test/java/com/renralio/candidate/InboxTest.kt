/*
 * Checks the candidate's inbox tab against the test server. A recruiter and a candidate are signed
 * up through Participants, and the recruiter posts a message about its offer with its own token.
 * The candidate's home, reached through the launcher, must then list that one conversation under
 * the recruiter's name. A click on the row must start the chat with the offer's code, the
 * recruiter's id and the offer's title, and a long press must start the call with the meeting the
 * server also gives the recruiter.
 */
package com.renralio.candidate

import android.content.pm.PackageManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renralio.Accounts
import com.renralio.Participants
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.candidate.CandidateHome.adapterOf
import com.renralio.candidate.CandidateHome.layOut
import com.renralio.livechat.InMeetingActivity
import com.renralio.messages.ChatActivity
import com.renralio.messages.ConversationAdapter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InboxTest {

    /**
     * Participants.signUp leaves the last account signed in, so without this the candidate's
     * session would carry into the next test.
     */
    @After
    fun signOut() = Accounts.signOut()

    /** The inbox tab lists the server's conversations; a row opens the chat, a long press the call. */
    @Test
    fun listsConversationsOpensTheChatAndStartsACall() {
        // The order matters: Participants.offer creates the offer as whoever is signed in, so it
        // must follow the recruiter's sign-up, and the candidate's sign-up last leaves the app
        // signed in as the one CandidateHome.open routes to the home.
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        val code = Participants.offer("Barista")
        val candidate = Participants.signUp("Carl Candidate", recruiter = false)
        // The reply is not checked; if the post fails, the wait for one conversation below times
        // out instead.
        recruiter.call("POST", "messages/${candidate.id}/$code", """{"job_code":"$code","message":"Hello Carl"}""")

        val home = CandidateHome.open()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.conversations
        val list = waitFor("the inbox") { home.findViewById<RecyclerView>(R.id.conversations) }
        // waitFor retries until its block gives a non-null value, and takeIf turns any count other
        // than one into null.
        waitFor("the conversation") { list.adapterOf<ConversationAdapter>().snapshot().items.takeIf { it.size == 1 } }
        // layOut measures and places the list at a fixed size, so its first child row exists to be
        // read and clicked.
        val row = list.layOut().getChildAt(0)
        assertEquals("Rita Recruiter", row.findViewById<TextView>(R.id.firstLine).text.toString())

        // What the home starts, less its permission request (asked at some point of its start).
        fun started() = waitFor("a screen") { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS } }
        row.performClick()
        val chat = started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(code, chat.getStringExtra("jobCode"))
        assertEquals(recruiter.id, chat.getStringExtra("otherUserId"))
        assertEquals("Barista", chat.getStringExtra("title"))

        row.performLongClick()
        val call = started()
        assertEquals(InMeetingActivity::class.java.name, call.component!!.className)
        // The meeting the server made for the pair: the recruiter is given the same one.
        val meetingId = { json: String -> JSONObject(json).getJSONObject("JoinInfo").getJSONObject("Meeting").getJSONObject("Meeting").getString("MeetingId") }
        // Both sides are reduced to JoinInfo.Meeting.Meeting.MeetingId before comparing, so other
        // fields of the two replies may differ.
        assertEquals(meetingId(recruiter.call("GET", "meeting/${candidate.id}").second), meetingId(call.getStringExtra("meetingResponseKey")!!))
    }
}
