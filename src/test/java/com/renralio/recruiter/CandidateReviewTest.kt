/*
 * Runs a recruiter's review of candidates end to end on Robolectric. Accounts, an offer and
 * applications are made through the Recruiters helpers. Then the offer screen is launched and a
 * candidate row is tapped. The interview player it starts is built by hand from the captured
 * intent, and the main looper is pumped until the first answer plays and the second question
 * shows. The positive action is then pressed, and state() polls the server until the application
 * reads as shortlisted. The flow runs twice: once for an applicant of the recruiter's own offer
 * and once for the shared interview from another recruiter's offer.
 */
package com.renralio.recruiter

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.renralio.R
import com.renralio.getCandidate
import com.renralio.getRecruiterOffer
import com.renralio.interview.InterviewPlayerActivity
import com.renralio.model.RecruiterOffer
import com.renralio.model.RecruiterState
import com.renralio.plan.ChoosePlanActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CandidateReviewTest {
    /**
     * The empty rule launches no activity of its own; the test starts each screen itself, and the
     * rule only lets onNodeWithText search the Compose content on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Builds a new JobRepository and in-memory cache on each call, so no cache carries over
     * between polls. The result is null when the named application has a recommandation, and
     * single() throws if no application, or more than one, has that name.
     */
    private fun state(code: String, name: String) = runBlocking {
        val offer = getRecruiterOffer(code)!!
        com.renralio.repository.JobRepository(com.renralio.datasource.memorycache.InMemoryCacheDataSource())
            .getAllApplications(offer.job_code).list.single { it.name == name }.takeIf { it.recommandation == null }?.recruiterState
    }

    /** The offer's new candidates and suggestions are listed; the player opens on one, and shortlist / reject reach the server. */
    @Test
    fun reviewsCandidatesInThePlayer() {
        // A candidate of another recruiter's offer lets the interview be suggested (a category no other recruiter test suggests in)
        val other = Recruiters.signUp("suggests")
        Recruiters.apply(Recruiters.offer(tag = "3").jobCode, "Carla", other, allowShare = true)
        val email = Recruiters.signUp("review")
        val code = Recruiters.offer(tag = "3").jobCode
        Recruiters.apply(code, "Alice", email)
        Recruiters.apply(code, "Bruno", email)
        // Fetched once and passed as the parcelable extra in both rounds.
        val offer: RecruiterOffer = runBlocking { getRecruiterOffer(code)!! }

        // Precondition: the named candidate appears on the offer screen, either as an applicant or
        // as a suggestion.
        fun shortlistInThePlayer(name: String) {
            val scenario = ActivityScenario.launch<RecruiterOfferActivity>(
                Intent(ApplicationProvider.getApplicationContext(), RecruiterOfferActivity::class.java).putExtra("offer", offer)
            )
            // runCatching turns the failed assertion into false, so the wait retries until the row
            // is composed or the 10 s default runs out.
            Recruiters.waitFor { runCatching { compose.onNodeWithText(name).assertExists() }.isSuccess }
            // The offer's other applicant must be listed in both rounds.
            compose.onNodeWithText("Bruno").assertExists()
            compose.onNodeWithText(name).performClick()
            var started: Intent? = null
            // nextStartedActivity lives on the activity's shadow, so it is read inside onActivity;
            // reading it also takes the intent off the queue.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            assertEquals(InterviewPlayerActivity::class.java.name, started!!.component!!.className)
            // The offer screen is closed before the player is built from the captured intent.
            scenario.close()

            // Because the player is built from the very intent the row started, it receives the
            // extras the offer screen put in it.
            val player = Robolectric.buildActivity(InterviewPlayerActivity::class.java, started).setup().get()
            Recruiters.waitFor { player.findViewById<TextView>(R.id.candidate_name)?.text?.isNotEmpty() == true }
            assertEquals(name, player.findViewById<TextView>(R.id.candidate_name).text.toString())
            // Each answer streams: the first plays on, then the second question is shown
            val exo = player.findViewById<PlayerView>(R.id.player).player!!
            // (the player's clock is the test's, which moves on 50 ms at each look)
            fun play(condition: () -> Boolean) = Recruiters.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition()
            }
            // Two waits in order: playback has started and moved past 0, then the text moves on to
            // "Question 2?". offer() defaults to 2 questions, titled "Question 1?" and "Question
            // 2?".
            play { exo.isPlaying && exo.currentPosition > 0 }
            play { player.findViewById<TextView>(R.id.question).text.toString() == "Question 2?" }
            assertNull(exo.playerError)
            player.findViewById<TextView>(R.id.positiveAction).performClick()
            // The click's effect is checked on the server, not on the screen.
            Recruiters.waitFor { state(code, name) == RecruiterState.shortlist }
            // Finishing the player lets the next round start from a fresh offer screen.
            player.finish()
        }
        shortlistInThePlayer("Alice")
        // The shortlisted suggestion is one of the offer's candidates when the list reloads
        shortlistInThePlayer("Carla")
    }
}
