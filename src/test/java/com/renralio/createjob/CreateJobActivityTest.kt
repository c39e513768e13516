/*
 * Drives a recruiter from the empty home screen into offer creation and checks the first two steps
 * and leaving. The home's add button only records an intent, so the test builds CreateJobActivity
 * by hand from that intent. The language step shows "English", the title step keeps next disabled
 * for a short title, and back press asks before closing.
 */
package com.renralio.createjob

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renralio.R
import com.renralio.recruiter.RecruiterHomeActivity
import com.renralio.recruiter.Recruiters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateJobActivityTest {

    /** The offer creation's first steps: the device language is preselected, a title of six letters is refused, and leaving asks first. */
    @Test
    fun refusesAShortTitleAndAsksBeforeDiscarding() {
        Recruiters.signUp("create")
        val home = Robolectric.buildActivity(RecruiterHomeActivity::class.java).setup().get()
        // The add button is tapped only once the empty-list view is visible, which marks the home
        // as loaded for this new account.
        Recruiters.waitFor { home.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.add).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CreateJobActivity::class.java.name, intent.component!!.className)

        // Built from the recorded intent so the screen gets the same extras the home sent.
        val activity = Robolectric.buildActivity(CreateJobActivity::class.java, intent).setup().get()
        assertEquals("English", activity.findViewById<TextView>(R.id.field).text.toString())
        activity.findViewById<View>(R.id.next).performClick()
        // The step change runs through the main looper, so it is idled before the title box is
        // looked up; from here R.id.field names the title input rather than the language text.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val title = activity.findViewById<EditText>(R.id.field)
        val next = activity.findViewById<View>(R.id.next)
        title.setText("Barman")
        // Six letters keep next disabled while the fifteen of "Barista in Lyon" enable it; the
        // exact limit is set by the activity.
        assertFalse(next.isEnabled)
        title.setText("Barista in Lyon")
        assertTrue(next.isEnabled)

        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The confirmation dialog alone does not close the screen; only its positive button does,
        // once the looper has run the click.
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
