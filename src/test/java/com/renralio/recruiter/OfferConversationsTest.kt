/*
 * Checks the offer screen's messages tab. An application is made and a message is posted to that
 * candidate, so the server holds one conversation. The screen is launched, the tab is switched,
 * and the test polls until one row is laid out. Tapping the row must start ChatActivity with the
 * offer code and the candidate's user id.
 */
package com.renralio.recruiter

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renralio.R
import com.renralio.datasource.memorycache.InMemoryCacheDataSource
import com.renralio.getRecruiterOffer
import com.renralio.messages.ChatActivity
import com.renralio.postMessage
import com.renralio.repository.JobRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferConversationsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The offer's messages tab lists its conversations from the server; a row opens the chat. */
    @Test
    fun conversationOpensTheChat() {
        val email = Recruiters.signUp("inbox")
        val code = Recruiters.offer().jobCode
        Recruiters.apply(code, "Alice", email)
        // single() requires the offer to hold exactly one application; its userId is the chat
        // partner.
        val alice = runBlocking { JobRepository(InMemoryCacheDataSource()).getAllApplications(code).list.single().userId }
        // apply() signed the recruiter back in, so the message is posted from the recruiter's
        // account.
        runBlocking { postMessage(code, alice, "Hello Alice") }

        val scenario = ActivityScenario.launch<RecruiterOfferActivity>(
            Intent(ApplicationProvider.getApplicationContext(), RecruiterOfferActivity::class.java)
                .putExtra("offer", runBlocking { getRecruiterOffer(code) })
        )
        scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.messages }
        var count = 0
        // childCount counts laid-out rows. A list not yet inflated counts as 0, so the wait goes
        // on until exactly one row shows.
        Recruiters.waitFor { scenario.onActivity { count = it.findViewById<RecyclerView>(R.id.conversations)?.childCount ?: 0 }; count == 1 }
        var chat: Intent? = null
        scenario.onActivity {
            // The click and the read of the started intent happen in one onActivity, on the
            // activity thread.
            it.findViewById<RecyclerView>(R.id.conversations).getChildAt(0).performClick()
            chat = shadowOf(it).nextStartedActivity
        }
        assertEquals(ChatActivity::class.java.name, chat!!.component!!.className)
        assertEquals(code, chat!!.getStringExtra("jobCode"))
        // The chat is opened through the "jobCode" and "otherUserId" extras.
        assertEquals(alice, chat!!.getStringExtra("otherUserId"))
        scenario.close()
    }
}
