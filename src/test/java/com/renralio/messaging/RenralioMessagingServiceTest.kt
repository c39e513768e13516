/*
 * Feeds pushes straight into RenralioMessagingService.onMessageReceived and checks which screen
 * each resulting notification would open. push reads the notification from the shadow
 * NotificationManager and unwraps the Intent saved in its content PendingIntent. For new_apply,
 * the test also builds the PushLoadingScreen that this intent targets and follows it to the
 * interview player.
 */
package com.renralio.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.renralio.Accounts
import com.renralio.Participants
import com.renralio.Accounts.waitFor
import com.renralio.model.JobCandidate
import com.renralio.model.RecruiterOffer
import com.renralio.startInterview
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RenralioMessagingServiceTest {

    private val service = Robolectric.setupService(RenralioMessagingService::class.java)
    private val notifications = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Hands the service a push; returns the intent of the notification it shows, if any. */
    private fun push(data: Map<String, String>, body: String? = "You have news"): Intent? {
        // With body null, the RemoteMessage carries no notification part.
        service.onMessageReceived(RemoteMessage(data, body?.let { RemoteMessage.Notification("Renralio", it) }))
        // The notification is read under id 0; null means none was posted there.
        return notifications.getNotification(0)?.let { shadowOf(it.contentIntent).savedIntent }
    }

    @Test
    fun eachPushTypeOpensItsScreen() {
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        val code = Participants.offer("Barista")
        val candidate = Participants.signUp("Carl Candidate", recruiter = false)
        runBlocking { startInterview(code) } // an offer without questions: the application is complete at once
        // Signs the recruiter in after the candidate's sign-up, before any push arrives.
        recruiter.signIn()

        // A new_message carrying the job code, other user and title opens the chat with those
        // three values as extras.
        val chat = push(mapOf("type" to "new_message", "job_code" to code, "conversation_id" to "c1",
            "other_user" to candidate.id, "message" to "Hi", "title" to "Barista"))!!
        assertEquals("com.renralio.messages.ChatActivity", chat.component!!.className)
        assertEquals(listOf(code, candidate.id, "Barista"),
            listOf(chat.getStringExtra("jobCode"), chat.getStringExtra("otherUserId"), chat.getStringExtra("title")))

        val apply = push(mapOf("type" to "new_apply", "job_code" to code, "candidate_id" to candidate.id))!!
        assertEquals(PushLoadingScreen::class.java.name, apply.component!!.className)
        val loading = Robolectric.buildActivity(PushLoadingScreen::class.java, apply).setup().get()
        // The loading screen starts the player itself; waitFor polls until that intent appears.
        val player = waitFor("player") { shadowOf(loading).nextStartedActivity }
        assertEquals("com.renralio.interview.InterviewPlayerActivity", player.component!!.className)
        assertEquals(code, player.getParcelableExtra<RecruiterOffer>("offer")!!.job_code)
        assertEquals(candidate.id, player.getParcelableExtra<JobCandidate>("candidate")!!.userId)
        // It starts the player, then finishes, from its I/O thread
        waitFor("finishing") { loading.isFinishing }

        val other = push(mapOf("type" to "new_offer", "job_code" to code))!!
        assertEquals("com.renralio.LauncherActivity", other.component!!.className)
    }

    @Test
    fun dataOnlyPushShowsNothingAndAnIncompleteOneOpensTheLauncher() {
        // With body null, nothing is posted, so push returns null even for a complete new_apply.
        assertEquals(null, push(mapOf("type" to "new_apply", "job_code" to "ABC", "candidate_id" to "u1"), body = null))

        // This new_message lacks conversation_id and title, and its notification opens the
        // launcher instead of the chat.
        val launcher = push(mapOf("type" to "new_message", "job_code" to "ABC", "other_user" to "u1", "message" to "Hi"))!!
        assertEquals("com.renralio.LauncherActivity", launcher.component!!.className)
    }
}
