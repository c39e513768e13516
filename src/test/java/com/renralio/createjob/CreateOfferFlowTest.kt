package com.renralio.createjob

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.renralio.R
import com.renralio.getRecruiterListOffers
import com.renralio.jobDetails
import com.renralio.model.RecruiterOffer
import com.renralio.recruiter.Recruiters
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CreateOfferFlowTest {

    /** From the home, the nine steps publish the offer (short title and wrong salary range refused), then the candidates found. */
    @Test
    fun createsAnOfferThroughTheNineSteps() {
        // Another recruiter's offer of the same category (one no other test uses) has a candidate who lets the interview be suggested
        val other = Recruiters.signUp("other")
        Recruiters.apply(Recruiters.offer("Waiter in Lyon", tag = "4").jobCode, "Carla", other, allowShare = true)
        Recruiters.signUp("creator")

        val home = Recruiters.home()
        Recruiters.waitFor { home.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        home.findViewById<View>(R.id.add).performClick()
        Recruiters.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CreateJobActivity::class.java.name, started.component!!.className)
        val a = Robolectric.buildActivity(CreateJobActivity::class.java, started).setup().get()
        fun next() = a.findViewById<View>(R.id.next)
        fun step(then: () -> Boolean) { next().performClick(); Recruiters.waitFor(condition = then) }

        step { a.findViewById<View>(R.id.field) is EditText && a.findViewById<View>(R.id.name) == null }     // language → title
        val title = a.findViewById<EditText>(R.id.field)
        title.setText("Cashie")
        assertFalse(next().isEnabled)
        title.setText("Barista in Lyon")
        step { a.findViewById<View>(R.id.name) != null }                                                       // → company
        a.findViewById<EditText>(R.id.name).setText("Cafe Bleu")
        // A logo picked, its crop cancelled: the cache file left by an earlier crop is not taken for it
        File(a.cacheDir, "avatar-cropped.jpg").writeBytes(ByteArray(16))
        a.findViewById<View>(R.id.avatar_button).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(a.cacheDir, "logo.png"))))
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        step { a.findViewById<View>(R.id.fields) != null }                                                     // → info
        val fields = a.findViewById<ChipGroup>(R.id.fields)
        listOf(1, 3).forEach { fields.getChildAt(it).performClick() }                                         // categories "2" and "4"
        assertEquals(listOf("Retail", "Healthcare"), listOf(1, 3).map { (fields.getChildAt(it) as TextView).text.toString() })
        listOf(R.id.contact_type, R.id.experience).forEach { a.findViewById<ChipGroup>(it).getChildAt(0).performClick() }
        step { a.findViewById<View>(R.id.generated_description_warning)?.visibility == View.VISIBLE }        // → description (predicted)
        // The server names the categories as the app does
        assertTrue(a.findViewById<EditText>(R.id.field).text.contains("Retail, Healthcare"))
        step { a.findViewById<View>(R.id.field) is AutoCompleteTextView }                                     // → location
        val place = a.findViewById<AutoCompleteTextView>(R.id.field)
        // Robolectric filters on the calling thread, and the adapter waits for the Places answer posted to the main one
        val filter = (place.adapter as CustomAdapter).filter
        val filtering = thread { filter.filter("Place Bellecour") }
        Recruiters.waitFor { !filtering.isAlive && place.adapter.count > 0 }
        place.onItemClickListener.onItemClick(null, null, 0, 0)
        // Next does nothing until the picked suggestion is geocoded
        Recruiters.waitFor { next().performClick(); a.findViewById<View>(R.id.skip) != null }                // → starting date
        a.findViewById<View>(R.id.skip).performClick()
        Recruiters.waitFor { a.findViewById<View>(R.id.from) != null }                                         // → salary
        // A pasted number too long for an Int loses digits until it fits
        a.findViewById<EditText>(R.id.from).setText("99999999999999")
        assertEquals("999999999", a.findViewById<EditText>(R.id.from).text.toString())
        a.findViewById<EditText>(R.id.from).setText("50000")
        a.findViewById<EditText>(R.id.to).setText("40000")
        assertFalse(next().isEnabled)
        a.findViewById<EditText>(R.id.to).setText("60000")
        assertTrue(next().isEnabled)
        step { a.findViewById<View>(R.id.questions) != null }                                                  // → questions
        val cells = a.findViewById<LinearLayout>(R.id.questions)
        (0 until 3).forEach { cells.getChildAt(it).findViewById<EditText>(R.id.question).setText("Question ${it + 1}?") }
        step { a.findViewById<View>(R.id.searchJobCandidates) != null }                                        // → success
        val code = a.findViewById<TextView>(R.id.job_code).text.toString()
        assertEquals("Barista in Lyon", a.findViewById<TextView>(R.id.job_title).text.toString())
        assertEquals("Retail", a.findViewById<TextView>(R.id.company_description).text.toString())

        val saved = runBlocking { getRecruiterListOffers()!!.list }.single()
        assertEquals(code, saved.job_code)
        assertEquals(
            listOf("Barista in Lyon", "Cafe Bleu", "Lyon", "69002", "Place Bellecour", 50000, 60000, 3),
            listOf(saved.title, saved.company_name, saved.city, saved.zip_code, saved.street, saved.pay_min, saved.pay_max, saved.questions.size)
        )
        assertEquals("", saved.company_picture)
        // The period picker left alone, the offer is paid per year, under the config's name
        assertEquals("year", runBlocking { jobDetails(code)!!.pay_period })

        a.findViewById<View>(R.id.searchJobCandidates).performClick()
        Recruiters.waitFor { a.findViewById<View>(R.id.view_candidates) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("Your job is online. We found 1 candidates for it.", a.findViewById<TextView>(R.id.loading_text).text.toString())
        a.findViewById<View>(R.id.view_candidates).performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(code, shadowOf(a).resultIntent.getParcelableExtra<RecruiterOffer>("offer")!!.job_code)
    }
}
