/*
 * Runs ChatActivity under Robolectric against the test backend and compares what it lists with the
 * messages the server stores for the pair. Messages sent through the UI are read back with
 * messagesWith. The other side's answer is posted with the recruiter's direct API call and must
 * arrive over the chat's websocket, so the test first waits for that connection. The second test
 * deletes the offer before the chat opens and checks the closed state.
 */
package com.renralio.messages

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renralio.Accounts
import com.renralio.Participants
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.TestBackend
import com.renralio.chat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /**
     * Reads R.id.text of each child the RecyclerView currently holds, in layout order; rows that
     * are not laid out are missing from the list.
     */
    private fun ChatActivity.shownMessages(): List<String> {
        val list = findViewById<RecyclerView>(R.id.messages)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
    }

    @Test
    fun candidateAndRecruiterExchangeMessages() {
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        val code = Participants.offer("Barista")
        val candidate = Participants.signUp("Carl Candidate", recruiter = false)

        val activity = Robolectric.buildActivity(ChatActivity::class.java,
            ApplicationProvider.getApplicationContext<android.app.Application>().chat(code, recruiter.id, "Barista")).setup().get()

        // The empty chat offers three templates; one fills the input.
        val template = waitFor("templates") { activity.findViewById<View>(R.id.empty_template_three).takeIf { it.isShown } }
        assertTrue(activity.findViewById<View>(R.id.empty_template_one).isShown)
        assertTrue(activity.findViewById<View>(R.id.empty_template_two).isShown)
        template.performClick()
        val text = activity.findViewById<TextView>(R.id.empty_template_three_text).text.toString()
        assertEquals(text, activity.findViewById<EditText>(R.id.input).text.toString())
        assertEquals("Rita Recruiter", activity.findViewById<TextView>(R.id.recruiter_name).text.toString())

        // Kept for an identity check: any new list assigned after the send counts as a reload,
        // even one with equal content.
        val loaded = activity.viewModel.messages.value
        activity.findViewById<View>(R.id.send).performClick()
        // takeIf turns an empty list into null, so waitFor keeps polling until the server holds
        // the message.
        waitFor("message stored") { recruiter.messagesWith(candidate, code).takeIf { it.isNotEmpty() } }
        // The reload after sending, done before the answer comes (a reload that overlaps it would take its place)
        waitFor("the reload after sending") { activity.viewModel.messages.value !== loaded }
        assertEquals(listOf(text), recruiter.messagesWith(candidate, code))
        assertEquals(listOf(text), activity.shownMessages())

        // The recruiter answers: the websocket's new_message brings it in.
        waitFor("the chat's websocket") { TestBackend.server.chatConnected(candidate.id) }
        val (status, _) = recruiter.call("POST", "messages/${candidate.id}/$code", """{"job_code":"$code","message":"See you soon"}""")
        assertEquals(200, status)
        waitFor("answer shown") { activity.shownMessages().takeIf { "See you soon" in it } }
        assertEquals(listOf(text, "See you soon"), activity.shownMessages())

        // A message of spaces is sent as it is
        activity.findViewById<EditText>(R.id.input).setText("   ")
        activity.findViewById<View>(R.id.send).performClick()
        // Three stored messages: the template text, the answer and the spaces.
        waitFor("spaces stored") { recruiter.messagesWith(candidate, code).takeIf { it.size == 3 } }

        // Reopened, the chat lists the server's messages: the websocket's last event, from before, changes nothing.
        val again = Robolectric.buildActivity(ChatActivity::class.java,
            ApplicationProvider.getApplicationContext<android.app.Application>().chat(code, recruiter.id, "Barista")).setup().get()
        waitFor("messages listed again") { again.shownMessages().takeIf { it.size == 3 } }
        // The pause gives any late event or reload time to arrive before the check that the list
        // stays as loaded and the empty-chat templates stay hidden.
        Thread.sleep(500)
        waitFor("no reload") { again.shownMessages() == listOf(text, "See you soon", "   ") && !again.findViewById<View>(R.id.empty_template_one).isShown }
    }

    @Test
    fun closedConversationHidesTheInputFromTheCandidate() {
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        val code = Participants.offer("Waiter")
        val candidate = Participants.signUp("Carl Candidate", recruiter = false)
        // A message is posted and then the offer is deleted, both before the chat opens; the
        // earlier message is still expected in the list of the closed chat.
        recruiter.call("POST", "messages/${candidate.id}/$code", """{"job_code":"$code","message":"Hello"}""")
        recruiter.call("DELETE", "offer/$code")

        val activity = Robolectric.buildActivity(ChatActivity::class.java,
            ApplicationProvider.getApplicationContext<android.app.Application>().chat(code, recruiter.id, "Waiter")).setup().get()

        waitFor("closed") { activity.findViewById<View>(R.id.closed_chat).isShown }
        // A closed chat hides the whole input bar and names the recruiter in its closed message.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.input_bar).visibility)
        assertEquals(activity.getString(R.string.chat_can_not_message_to, "Rita Recruiter"),
            activity.findViewById<TextView>(R.id.closed_chat_message).text.toString())
        assertEquals(listOf("Hello"), activity.shownMessages())
    }
}
