/*
 * Runs a candidate's video interview end to end against the test backend, on its real and its
 * training path. The real path applies through the Compose checklist, records both questions,
 * pushes each upload through WorkManager and checks storage, question states, wishlist state and
 * the sharing suggestion. The training path records the config's three questions and checks that
 * the replay uses local files and leaves the wishlist state as it was. Both paths use record,
 * which clicks the one action button and advances the looper past the screen's timers. setUp must
 * run before any activity starts, and signOut keeps one test's session out of the next.
 */
package com.renralio.interview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.amplifyframework.core.Amplify
import com.renralio.Accounts
import com.renralio.Accounts.waitFor
import com.renralio.TestBackend
import com.renralio.addToWishlist
import com.renralio.candidate.CandidateHome
import com.renralio.candidate.CandidateHome.idle
import com.renralio.candidate.CandidateHome.layOut
import com.renralio.createOffer
import com.renralio.endpoint
import com.renralio.extentions.identityId
import com.renralio.getWishList
import com.renralio.model.JobCandidate
import com.renralio.jobDetails
import com.renralio.model.CreateOffer
import com.renralio.model.CreateQuestion
import com.renralio.startInterview
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterviewTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // The value is discarded; the read only triggers the backend's setup before the app first
        // calls it.
        TestBackend.server
        val app = CandidateHome.app
        // The test WorkManager must be installed before any WorkManager.getInstance call; a
        // SynchronousExecutor runs each request on the calling thread, so uploads finish inside
        // the test's polling.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Camera and microphone are granted up front so the recording screen never stops on a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    /** The next test's app starts signed out, as the session outlives the app here. */
    @After
    fun signOut() = Accounts.signOut()

    /** Answers the questions shown one after the other, as a candidate does. */
    private fun record(screen: InterviewRecordingActivity, questions: List<String>) {
        // One button drives the whole flow: ready, then start and stop for each question; the
        // screen's state decides what a click does.
        val button = screen.findViewById<View>(R.id.actionButton)
        button.performClick() // ready
        idle()
        questions.forEach { question ->
            waitFor("question '$question'") { screen.findViewById<TextView>(R.id.question).takeIf { it.text == question } }
            button.performClick() // start: 3 s countdown, then the camera records
            // 3,100 ms clears the 3 s countdown with a margin, so the camera is recording before
            // the answer time starts; each question costs 8.2 s of looper time in all.
            idle(3_100)
            idle(5_100) // the button waits 5 s before it can end the answer
            button.performClick()
            idle()
        }
    }

    @Test
    fun recordsTheInterviewUploadsEachClipAndSendsTheSharingChoice() {
        // Both offers share tag "5"; the second, with no questions, is the one the sharing choice
        // should reach.
        Accounts.recruiter()
        val (code, other) = runBlocking {
            val questions = listOf(CreateQuestion("q1", "Why us?"), CreateQuestion("q2", "Your strengths?"))
            createOffer(CreateOffer(title = "Night porter", tags = listOf("5"), questions = questions))!!.jobCode to
                createOffer(CreateOffer(title = "Day porter", tags = listOf("5")))!!.jobCode
        }
        // The offers are created as the recruiter, then the session switches so the wishlist and
        // the application belong to the candidate.
        Accounts.signOut()
        Accounts.candidate()
        runBlocking { addToWishlist(code) }

        // Home -> the offer of the wishlist -> apply.
        val home = CandidateHome.open()
        val wishlist = home.findViewById<RecyclerView>(com.renralio.R.id.offers)
        // The offer's card is taken at adapter position 1 once it is bound; clicking it records
        // the detail intent used next.
        waitFor("the wishlist") { wishlist.layOut().findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val detail = Robolectric.buildActivity(com.renralio.candidate.OfferDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        detail.findViewById<View>(com.renralio.R.id.apply_job).performClick()

        // The checklist: every point switched on, then start.
        val scenario = ActivityScenario.launch<ApplyToJobActivity>(shadowOf(detail).nextStartedActivity)
        scenario.onActivity { it.findViewById<View>(R.id.start_recording).performClick() }
        // Three toggleable nodes are expected, one per checklist point; Start is scrolled into
        // view because a click on an off-screen node fails.
        compose.onAllNodes(isToggleable()).apply { (0 until 3).forEach { get(it).performClick() } }
        compose.onNodeWithText("Start").performScrollTo().performClick()
        var recording: Intent? = null
        // Other started intents are skipped until the one for the recording screen appears.
        scenario.onActivity { apply -> recording = waitFor("the recording screen") {
            shadowOf(apply).nextStartedActivity?.takeIf { it.component?.className == InterviewRecordingActivity::class.java.name }
        } }

        val screen = Robolectric.buildActivity(InterviewRecordingActivity::class.java, recording).setup().get()
        record(screen, listOf("Why us?", "Your strengths?"))

        // Each clip went up through the worker, once the network is there.
        val workManager = WorkManager.getInstance(CandidateHome.app)
        // Each poll releases the constraints of any request still ENQUEUED; it ends when exactly
        // two requests tagged with the offer code, one per question, have SUCCEEDED.
        waitFor("both uploads") {
            workManager.getWorkInfosByTag(code).get().onEach {
                if (it.state == WorkInfo.State.ENQUEUED) WorkManagerTestInitHelper.getTestDriver(CandidateHome.app)!!.setAllConstraintsMet(it.id)
            }.takeIf { infos -> infos.size == 2 && infos.all { it.state == WorkInfo.State.SUCCEEDED } }
        }
        // Clips are stored under the user's identity id, so each question id, q1 and q2, maps to
        // one mp4 key under interviews/<code>.
        val identity = runBlocking { Amplify.Auth.identityId() }
        listOf("q1", "q2").forEach {
            val stored = URL("$endpoint/storage/protected/$identity/interviews/$code/$it.mp4").readBytes()
            assertTrue(stored.isNotEmpty())
        }
        // With both clips up, the server reports both questions complete and the wishlist entry
        // moves to "applied".
        assertEquals(listOf("complete", "complete"), runBlocking { startInterview(code)!!.questions.map { it.state.name } })
        assertEquals("applied", runBlocking { getWishList()!!.items.single { it.jobCode == code }.state })

        // The end screen: sharing allowed, sent when it goes.
        val end = Robolectric.buildActivity(RecordingEndActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        end.get().findViewById<CheckBox>(R.id.allow_sharing).isChecked = true
        // Pausing and stopping the end screen is what sends the checked choice, so the box is set
        // before leaving.
        end.pause().stop()
        // The backend acts on the choice asynchronously, so the other offer is polled until its
        // recommendation count reaches 1.
        waitFor("the suggestion to the other offer") { runBlocking { jobDetails(other) }?.details?.takeIf { it.recommendationCount == 1 } }
    }

    /** The training, from the offer's apply screen, records the config's first three questions and replays them; nothing is sent. */
    @Test
    fun trainingRecordsTheConfigQuestionsAndReplaysThem() {
        val code = Accounts.offer("Night porter", "Hotel Lune", "Paris")
        Accounts.candidate()
        runBlocking { addToWishlist(code) }
        CandidateHome.serverConfig()
        // Read before the training so the last assertion can show that training changed nothing on
        // the server.
        val state = runBlocking { getWishList()!!.items.single { it.jobCode == code }.state }

        val home = CandidateHome.open()
        val wishlist = home.findViewById<RecyclerView>(com.renralio.R.id.offers)
        waitFor("the wishlist") { wishlist.layOut().findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val detail = Robolectric.buildActivity(com.renralio.candidate.OfferDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        detail.findViewById<View>(com.renralio.R.id.apply_job).performClick()
        // Built directly: the training button is a plain view, so no Compose rule is needed on
        // this path.
        val apply = Robolectric.buildActivity(ApplyToJobActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        apply.findViewById<View>(R.id.start_training).performClick()
        val tutorial = Robolectric.buildActivity(InterviewTutorialActivity::class.java, shadowOf(apply).nextStartedActivity).setup().get()
        tutorial.findViewById<View>(R.id.next).performClick()

        val screen = Robolectric.buildActivity(InterviewRecordingActivity::class.java, shadowOf(tutorial).nextStartedActivity).setup().get()
        // record waits for each text in turn, so these must match the config's first three
        // questions in order.
        val questions = listOf("Tell us about yourself.", "Why do you want this job?", "Describe a problem you solved at work.")
        record(screen, questions)

        // The end screen replays the clips through the player.
        val ended = waitFor("the end screen") { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == TrainingEndActivity::class.java.name } }
        val end = Robolectric.buildActivity(TrainingEndActivity::class.java, ended).setup().get()
        val avatar = end.findViewById<View>(R.id.avatar)
        // The avatar gets its click listener only when the replay is ready, so clicking earlier
        // would start nothing.
        waitFor("the replay") { avatar.hasOnClickListeners().takeIf { it } }
        avatar.performClick()
        val replay = shadowOf(end).nextStartedActivity
        assertTrue(replay.getBooleanExtra("training", false))
        val clips = replay.getParcelableExtra<JobCandidate>("candidate")!!.questions
        assertEquals(questions, clips.map { it.question })
        // Each clip's mp4 is a local file URI with content, which shows the replay is read from
        // the device.
        assertTrue(clips.all { File(Uri.parse(it.mp4!!).path!!).length() > 0 })
        val player = Robolectric.buildActivity(InterviewPlayerActivity::class.java, replay).setup().get()
        waitFor("the first answer replayed") { player.findViewById<TextView>(R.id.question)?.takeIf { it.text == questions[0] } }
        assertEquals(state, runBlocking { getWishList()!!.items.single { it.jobCode == code }.state })
    }
}
