/*
 * Checks the share button of the recruiter's interview player for both plan states. A free account
 * is sent to ChoosePlanActivity. A paid one gets a share sheet with a public link, and feedback
 * posted to that link then shows in the feedbacks sheet. The player helper reads the offer and its
 * one application from the backend and opens the player with the intent from playerInterview.
 * Between the two runs the account is made paid on the server and the recruiter signs in again
 * before the second player opens.
 */
package com.renralio.interview

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renralio.TestBackend
import com.renralio.datasource.memorycache.InMemoryCacheDataSource
import com.renralio.getRecruiterOffer
import com.renralio.plan.ChoosePlanActivity
import com.renralio.playerInterview
import com.renralio.recruiter.Recruiters
import com.renralio.repository.JobRepository
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerShareTest {

    private fun player(code: String): AppCompatActivity {
        val offer = runBlocking { getRecruiterOffer(code)!! }
        // single() fails unless the offer has exactly one application, the one the test made.
        val candidate = runBlocking { JobRepository(InMemoryCacheDataSource()).getAllApplications(code).list.single() }
        val activity = Robolectric.buildActivity(
            InterviewPlayerActivity::class.java,
            ApplicationProvider.getApplicationContext<android.content.Context>().playerInterview(offer, candidate)
        ).setup().get()
        // The recruiter-only views appear once the player has loaded for a recruiter, so the share
        // button is ready by then.
        Recruiters.waitFor { activity.findViewById<View>(R.id.recruiter_views)?.visibility == View.VISIBLE }
        return activity
    }

    /**
     * Posts a URL-encoded form to the share link's feedback route, as a viewer of the link would,
     * and requires HTTP 200.
     */
    private fun postFeedback(url: String, form: String) {
        val c = URL("$url/feedback").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    /** Sharing an interview: a free account is sent to the plans; a paid one gets the share link, and the feedbacks left there are listed. */
    @Test
    fun sharesForPremiumAndListsTheFeedbacks() {
        val email = Recruiters.signUp("share")
        val code = Recruiters.offer().jobCode
        Recruiters.apply(code, "Alice", email)

        val free = player(code)
        free.findViewById<View>(R.id.share).performClick()
        assertEquals(ChoosePlanActivity::class.java.name, shadowOf(free).nextStartedActivity.component!!.className)
        free.finish()

        // The first player is closed before the plan changes, and the second is opened only after
        // the new sign-in.
        TestBackend.server.setPaid(email, true)
        Recruiters.signIn(email)
        val paid = player(code)
        paid.findViewById<View>(R.id.share).performClick()
        // The share sheet is committed through the main looper, so it is idled before the fragment
        // is looked up by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = paid.supportFragmentManager.findFragmentByTag("share")!!
        val url = sheet.requireView().findViewById<TextView>(R.id.url)
        // The link arrives asynchronously; the text counts only once it holds "/share/".
        Recruiters.waitFor { url.text.contains("/share/") }
        postFeedback(url.text.toString(), "username=Zoe&feedback=up&comment=Great")

        paid.findViewById<View>(R.id.feedbacks).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = paid.supportFragmentManager.findFragmentByTag("feedbacks")!!.requireView().findViewById<RecyclerView>(R.id.feedbacks)
        Recruiters.waitFor { list.childCount == 1 }
        assertEquals("Zoe", list.getChildAt(0).findViewById<TextView>(R.id.username).text.toString())
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.comment).text.contains("Great"))
    }
}
