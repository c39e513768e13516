/*
 * Checks the offer screen's bottom-navigation badges against live server events. Participants
 * makes a candidate and a recruiter, and the offer is created after both sign up. The screen is
 * launched, and the test waits until the backend sees the recruiter's chat socket. The candidate's
 * API calls then post a message and complete an application, and each event should light only its
 * own badge. A second launch shows that earlier events light nothing.
 */
package com.renralio.recruiter

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renralio.Accounts
import com.renralio.Participants
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.TestBackend
import com.renralio.getRecruiterOffer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfferBadgesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** With no chat visited before, the offer screen's badges light when the websocket tells of a new message and a new application. */
    @Test
    fun badgesLightOnNewMessageAndNewApply() {
        // The candidate signs up before the recruiter; the returned handles are used for their id
        // and for call().
        val candidate = Participants.signUp("Carl Candidate", recruiter = false)
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        val code = Participants.offer("Barista")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val offer = runBlocking { getRecruiterOffer(code)!! }
        var scenario = ActivityScenario.launch<RecruiterOfferActivity>(Intent(app, RecruiterOfferActivity::class.java).putExtra("offer", offer))
        // The badge checks only mean something once the server holds the recruiter's chat
        // connection, so the test waits for it before any event is sent.
        waitFor("the offer screen's websocket") { TestBackend.server.chatConnected(recruiter.id) }
        // Reads the badge on the activity's thread. A badge that getBadge returns as null counts
        // as unlit.
        fun badge(id: Int): Boolean {
            var lit = false
            scenario.onActivity { lit = it.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(id)?.isVisible == true }
            return lit
        }
        assertEquals(listOf(false, false), listOf(badge(R.id.messages), badge(R.id.candidates)))

        // call() returns a pair whose first value is the HTTP status.
        assertEquals(200, candidate.call("POST", "messages/${recruiter.id}/$code", """{"message":"Hello"}""").first)
        waitFor("message badge") { badge(R.id.messages) }
        // The message event must leave the candidates badge unlit.
        assertEquals(false, badge(R.id.candidates))

        assertEquals(200, candidate.call("GET", "apply/$code").first) // no questions: the application is complete at once
        waitFor("candidate badge") { badge(R.id.candidates) }
        scenario.close()

        // Opened again, the events from before light nothing.
        scenario = ActivityScenario.launch(Intent(app, RecruiterOfferActivity::class.java).putExtra("offer", offer))
        // Checked right after launch, with no wait.
        assertEquals(listOf(false, false), listOf(badge(R.id.messages), badge(R.id.candidates)))
        scenario.close()
    }
}
