/*
 * Drives the settings tab of the offer screen against the server, step by step. It deactivates the
 * offer, and an edited title comes back while the offer stays inactive. It also opens the share
 * screen with the code and deletes the offer. Each action is checked through server(), which
 * fetches the offer again on every call.
 */
package com.renralio.recruiter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renralio.R
import com.renralio.createjob.EditJobActivity
import com.renralio.getRecruiterListOffers
import com.renralio.getRecruiterOffer
import com.renralio.model.RecruiterOffer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns null when the server has no offer with this code, as after the delete.
     */
    private fun server(code: String): RecruiterOffer? = runBlocking { getRecruiterOffer(code) }

    /** The settings tab deactivates the offer, edits its title, shares its code and deletes it. */
    @Test
    fun managesTheOffer() {
        Recruiters.signUp("settings")
        val code = Recruiters.offer("Barista in Lyon").jobCode
        val scenario = ActivityScenario.launch<RecruiterOfferActivity>(
            Intent(ApplicationProvider.getApplicationContext(), RecruiterOfferActivity::class.java).putExtra("offer", server(code))
        )
        scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.settings }
        // Waits until the settings view is attached before any click.
        Recruiters.waitFor { var ok = false; scenario.onActivity { ok = it.findViewById<View>(R.id.job_status) != null }; ok }

        scenario.onActivity {
            assertEquals("Barista in Lyon", it.findViewById<TextView>(R.id.title_field).text.toString())
            it.findViewById<View>(R.id.job_status).performClick()
        }
        // The toggle's effect is checked on the server only.
        Recruiters.waitFor { server(code)?.active == false }

        var edit: Intent? = null
        scenario.onActivity {
            it.findViewById<View>(R.id.title).performClick()
            edit = shadowOf(it).nextStartedActivity
        }
        assertEquals(EditJobActivity::class.java.name, edit!!.component!!.className)
        // The editor is built from the intent the title row started, so it edits this offer.
        val editor = Robolectric.buildActivity(EditJobActivity::class.java, edit).setup().get()
        val field = editor.findViewById<EditText>(R.id.field)
        val next = editor.findViewById<View>(R.id.next)
        field.setText("Barman")
        // The editor refuses "Barman" and accepts "Head barista"; next is enabled only for the
        // second.
        assertFalse(next.isEnabled)
        field.setText("Head barista")
        next.performClick()
        Recruiters.waitFor { editor.isFinishing }
        // The server already has the new title once the editor finishes.
        assertEquals("Head barista", server(code)!!.title)
        // The edited offer comes back to the settings: the offer stays inactive
        scenario.onActivity {
            // Hands the editor's result intent to the offer screen as the result of the edit
            // request, because the editor was built apart from the scenario.
            shadowOf(it).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).resultIntent)
            // Runs the result's handling before the screen is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Head barista", it.findViewById<TextView>(R.id.title_field).text.toString())
            assertFalse(it.findViewById<CompoundButton>(R.id.job_status).isChecked)
        }
        // Gives any server call started by the result time to land, then checks that the offer is
        // still inactive.
        Thread.sleep(500)
        assertEquals(false, server(code)!!.active)

        var share: Intent? = null
        scenario.onActivity {
            it.findViewById<View>(R.id.job_code).performClick()
            share = shadowOf(it).nextStartedActivity
        }
        assertEquals(ShareJobCode::class.java.name, share!!.component!!.className)
        // The share screen's key is "jobcode", all lowercase, unlike the chat's "jobCode".
        assertEquals(code, share!!.getStringExtra("jobcode"))

        var finishing = false
        scenario.onActivity { it.findViewById<View>(R.id.delete).performClick() }
        // Deleting finishes the screen; the loop polls isFinishing through onActivity.
        Recruiters.waitFor { scenario.onActivity { finishing = it.isFinishing }; finishing }
        // getRecruiterListOffers()!! throws if the list call returns null.
        assertTrue(runBlocking { getRecruiterListOffers()!!.list }.none { it.job_code == code })
    }
}
