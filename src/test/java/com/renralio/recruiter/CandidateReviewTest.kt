package com.renralio.recruiter

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.renralio.R
import com.renralio.getCandidate
import com.renralio.getRecruiterOffer
import com.renralio.interview.InterviewPlayerActivity
import com.renralio.model.RecruiterOffer
import com.renralio.model.RecruiterState
import com.renralio.plan.ChoosePlanActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CandidateReviewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun state(code: String, name: String) = runBlocking {
        val offer = getRecruiterOffer(code)!!
        com.renralio.repository.JobRepository(com.renralio.datasource.memorycache.InMemoryCacheDataSource())
            .getAllApplications(offer.job_code).list.first { it.name == name }.recruiterState
    }

    /** J27: the offer's new candidates are listed; the player opens on one, and shortlist / reject reach the server. */
    @Test
    fun reviewsCandidatesInThePlayer() {
        val email = Recruiters.signUp("review")
        val code = Recruiters.offer().jobCode
        Recruiters.apply(code, "Alice", email)
        Recruiters.apply(code, "Bruno", email)
        val offer: RecruiterOffer = runBlocking { getRecruiterOffer(code)!! }

        val scenario = ActivityScenario.launch<RecruiterOfferActivity>(
            Intent(ApplicationProvider.getApplicationContext(), RecruiterOfferActivity::class.java).putExtra("offer", offer)
        )
        Recruiters.waitFor { runCatching { compose.onNodeWithText("Alice").assertExists() }.isSuccess }
        compose.onNodeWithText("Bruno").assertExists()
        compose.onNodeWithText("Alice").performClick()
        var started: Intent? = null
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(InterviewPlayerActivity::class.java.name, started!!.component!!.className)
        scenario.close()

        val player = Robolectric.buildActivity(InterviewPlayerActivity::class.java, started).setup().get()
        Recruiters.waitFor { player.findViewById<TextView>(R.id.candidate_name)?.text?.isNotEmpty() == true }
        assertEquals("Alice", player.findViewById<TextView>(R.id.candidate_name).text.toString())
        player.findViewById<TextView>(R.id.positiveAction).performClick()
        Recruiters.waitFor { state(code, "Alice") == RecruiterState.shortlist }
        player.finish()
    }
}
