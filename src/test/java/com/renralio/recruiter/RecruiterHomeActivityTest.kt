/*
 * Checks the recruiter home reached through the launcher. It shows each offer's counters and opens
 * the offer on a tap. It sends "new offer" to the plan chooser or to creation according to the
 * server's paid flag and the offer count. Its place filter narrows the list. Each test makes a
 * fresh account, and every home() call builds a new screen that fetches again.
 */
package com.renralio.recruiter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renralio.R
import com.renralio.TestBackend
import com.renralio.createjob.CreateJobActivity
import com.renralio.model.RecruiterOffer
import com.renralio.plan.ChoosePlanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecruiterHomeActivityTest {

    /** The recruiter's offers come from the server with their counters; a tap opens the offer. */
    @Test
    fun listsTheOffersWithTheirCounters() {
        val email = Recruiters.signUp("home")
        val offer = Recruiters.offer("Barista in Lyon")
        // One application by a new candidate. apply() signs the recruiter back in before the home
        // is opened.
        Recruiters.apply(offer.jobCode, "alice", email)

        val activity = Recruiters.home()
        val list = activity.findViewById<RecyclerView>(R.id.offers)
        // Both counts must be 1, so the row is laid out and not only known to the adapter.
        Recruiters.waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("Barista in Lyon", row.findViewById<TextView>(R.id.title).text.toString())
        // Made from the offer's default zip "69001" and city "Lyon", with the zip first.
        assertEquals("69001 Lyon", row.findViewById<TextView>(R.id.location).text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.totalCandidates).text.toString())
        // A single unreviewed application counts as both a total and a new candidate.
        assertEquals("1", row.findViewById<TextView>(R.id.newCandidates).text.toString())

        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RecruiterOfferActivity::class.java.name, started.component!!.className)
        // The offer travels to the offer screen as a parcelable extra under "offer".
        assertEquals(offer.jobCode, started.getParcelableExtra<RecruiterOffer>("offer")!!.job_code)
    }

    /** The server's limits decide where "new offer" goes: a free account has one offer, a paid one more. */
    @Test
    fun newOfferFollowsTheServersLimits() {
        val email = Recruiters.signUp("limits")
        val activity = Recruiters.home()
        // The empty-state button is only used after loading ends.
        Recruiters.waitFor { activity.findViewById<android.view.View>(R.id.progress_bar).visibility != android.view.View.VISIBLE }
        activity.findViewById<android.view.View>(R.id.empty_plus).performClick()
        // A free account with no offers goes straight to creation.
        assertEquals(CreateJobActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        Recruiters.offer()
        val again = Recruiters.home()
        Recruiters.waitFor { again.findViewById<RecyclerView>(R.id.offers).adapter!!.itemCount == 1 }
        again.findViewById<android.view.View>(R.id.add).performClick()
        // The same free account, now with one offer, is sent to the plan chooser.
        assertEquals(ChoosePlanActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)

        // The flag is changed on the server only, so a new home screen is needed to read it.
        TestBackend.server.setPaid(email, true)
        val paid = Recruiters.home()
        Recruiters.waitFor { paid.findViewById<RecyclerView>(R.id.offers).adapter!!.itemCount == 1 }
        paid.findViewById<android.view.View>(R.id.add).performClick()
        // Paid with one offer: creation again.
        assertEquals(CreateJobActivity::class.java.name, shadowOf(paid).nextStartedActivity.component!!.className)
    }

    /** The filter lists the offers' places with their counts; the checked ones are the only offers shown. */
    @Test
    fun filtersTheOffersByPlace() {
        val email = Recruiters.signUp("filter")
        // The account is made paid before two offers are created.
        TestBackend.server.setPaid(email, true)
        Recruiters.offer("Barista in Lyon")
        Recruiters.offer("Cook in Paris", city = "Paris", zip = "75001")
        val activity = Recruiters.home()
        val list = activity.findViewById<RecyclerView>(R.id.offers)
        Recruiters.waitFor { list.adapter!!.itemCount == 2 }

        activity.findViewById<android.view.View>(R.id.filter).performClick()
        // Idling lets the filter sheet's fragment transaction commit before the sheet is looked up
        // by the "filter" tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("filter")!!.requireView()
        val places = sheet.findViewById<RecyclerView>(R.id.list)
        Recruiters.waitFor { places.childCount == 2 }
        val paris = (0 until 2).map { places.getChildAt(it).findViewById<android.widget.CheckBox>(R.id.checkbox) }
            .single { it.text.toString() == "Paris, 75001 (1)" }
        paris.performClick()
        Recruiters.waitFor { paris.isChecked }
        // Done applies the checks; only the one Paris offer must remain, laid out.
        sheet.findViewById<android.view.View>(R.id.done).performClick()
        Recruiters.waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals("Cook in Paris", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
    }
}
