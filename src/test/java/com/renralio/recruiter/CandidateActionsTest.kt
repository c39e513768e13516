/*
 * Tests the recruiter's candidate actions on RecruiterOfferActivity, a screen with Compose
 * content, against the test backend. Candidates are prepared with direct calls such as
 * rejectCandidate and shortlistCandidate. The offer screen is launched with the offer read from
 * the server, and each action is followed through the intent it starts, captured with started.
 * Outcomes are checked by reading the applications back and comparing their recruiterState.
 */
package com.renralio.recruiter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.renralio.R
import com.renralio.TestBackend
import com.renralio.datasource.memorycache.InMemoryCacheDataSource
import com.renralio.getRecruiterOffer
import com.renralio.model.JobCandidate
import com.renralio.model.RecruiterState
import com.renralio.plan.ChoosePlanActivity
import com.renralio.rejectCandidate
import com.renralio.repository.JobRepository
import com.renralio.shortlistCandidate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CandidateActionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Blocks on getAllApplications for the code, through a repository and cache built anew on each
     * call.
     */
    private fun candidates(code: String): List<JobCandidate> =
        runBlocking { JobRepository(InMemoryCacheDataSource()).getAllApplications(code).list }

    /**
     * Reads the offer from the server and launches the offer screen with it as the offer extra;
     * the !! fails the test if no offer is found.
     */
    private fun openOffer(code: String): ActivityScenario<RecruiterOfferActivity> {
        val offer = runBlocking { getRecruiterOffer(code)!! }
        return ActivityScenario.launch(
            Intent(ApplicationProvider.getApplicationContext(), RecruiterOfferActivity::class.java).putExtra("offer", offer)
        )
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each call returns the next
     * intent started since the previous call, or null if there is none.
     */
    private fun <T : Activity> ActivityScenario<T>.started(): Intent? {
        var intent: Intent? = null
        onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent
    }

    /** A candidate marked for rejection is rejected alone from its cell; the others together with the server's message, edited. */
    @Test
    fun rejectsInBatchWithTheServersMessage() {
        val email = Recruiters.signUp("batch")
        val code = Recruiters.offer("Barista in Lyon").jobCode
        Recruiters.apply(code, "Alice", email)
        Recruiters.apply(code, "Bruno", email)
        Recruiters.apply(code, "Chloe", email)
        // Marks all three for rejection; the assertions below show them in wait_reject until a
        // message is sent.
        runBlocking { candidates(code).forEach { rejectCandidate(code, it.userId) } }

        // Opens SendRejection from the intent and waits for its field to be enabled with a
        // prefilled text naming the offer. It then optionally replaces that text, sends, and waits
        // for the sheet to finish.
        fun send(intent: Intent, message: String? = null) {
            assertEquals(SendRejection::class.java.name, intent.component!!.className)
            val sheet = Robolectric.buildActivity(SendRejection::class.java, intent).setup().get()
            val field = sheet.findViewById<EditText>(R.id.message)
            Recruiters.waitFor { field.isEnabled }
            assertTrue(field.text.toString().contains("Barista in Lyon position at Cafe Bleu"))
            message?.let { field.setText(it) }
            sheet.findViewById<View>(R.id.send).performClick()
            Recruiters.waitFor { sheet.isFinishing }
        }
        fun rejectedTab() = openOffer(code).apply { onActivity { it.findViewById<View>(R.id.rejected).performClick() } }

        val single = rejectedTab()
        // runCatching turns a failed assertExists into false, so waitFor keeps polling until a
        // Rejection to send row is in the tree.
        Recruiters.waitFor { runCatching { compose.onAllNodesWithText("Rejection to send")[0].assertExists() }.isSuccess }
        compose.onAllNodesWithText("Rejection to send")[0].performClick()
        val one = single.started()!!
        single.close()
        // single() also checks that the cell handed over exactly one candidate.
        val alone = one.getParcelableArrayListExtra<JobCandidate>("candidates")!!.single().userId
        send(one)
        assertEquals(RecruiterState.rejected, candidates(code).single { it.userId == alone }.recruiterState)
        assertEquals(2, candidates(code).count { it.recruiterState == RecruiterState.wait_reject })

        val scenario = rejectedTab()
        var bar = false
        // onActivity returns nothing, so the visibility is carried out through bar for waitFor to
        // read.
        Recruiters.waitFor { scenario.onActivity { bar = it.findViewById<View>(R.id.group_rejection_button).visibility == View.VISIBLE }; bar }
        scenario.onActivity { it.findViewById<View>(R.id.send_group_rejection).performClick() }
        val group = scenario.started()!!
        scenario.close()
        assertEquals(2, group.getParcelableArrayListExtra<JobCandidate>("candidates")!!.size)
        send(group, "Sorry, the job is taken.")
        // All three are now rejected: the one sent alone and the two sent as a group.
        assertEquals(List(3) { RecruiterState.rejected }, candidates(code).map { it.recruiterState })
    }

    /** Contact and recruit need the server's can_contact: a free account goes to the plans, a paid one recruits. */
    @Test
    fun contactOrRecruitFollowsCanContact() {
        val email = Recruiters.signUp("contact")
        val code = Recruiters.offer().jobCode
        Recruiters.apply(code, "Alice", email)
        runBlocking { shortlistCandidate(code, candidates(code).single().userId) }

        val free = openOffer(code)
        free.onActivity { it.findViewById<View>(R.id.shortlist).performClick() }
        Recruiters.waitFor { runCatching { compose.onNodeWithText("Alice").assertExists() }.isSuccess }
        compose.onNodeWithContentDescription("Contact").performClick()
        // On the free account, both Contact and Recruit open the plans, and the candidate stays
        // shortlisted.
        assertEquals(ChoosePlanActivity::class.java.name, free.started()!!.component!!.className)
        compose.onNodeWithText("Recruit").performClick()
        assertEquals(ChoosePlanActivity::class.java.name, free.started()!!.component!!.className)
        free.close()
        assertEquals(RecruiterState.shortlist, candidates(code).single().recruiterState)

        // Once the test server marks the account paid, Recruit on the reopened offer moves the
        // candidate to to_recruit.
        TestBackend.server.setPaid(email, true)
        val paid = openOffer(code)
        paid.onActivity { it.findViewById<View>(R.id.shortlist).performClick() }
        Recruiters.waitFor { runCatching { compose.onNodeWithText("Recruit").assertExists() }.isSuccess }
        compose.onNodeWithText("Recruit").performClick()
        Recruiters.waitFor { candidates(code).single().recruiterState == RecruiterState.to_recruit }
        paid.close()
    }
}
