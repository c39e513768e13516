/*
 * Drives the candidate's profile tab. Each test creates a candidate with Accounts.candidate, sets
 * some attributes on the server where it needs them, opens the home through CandidateHome.open and
 * switches the bottom navigation to the account tab. Robolectric only records the activities the
 * app starts, so each edit screen is built from the intent the home recorded. After a save, the
 * test reads the user back from the server with getAuthUser. The last two tests check that log-out
 * and account deletion restart the launcher with no user signed in.
 */
package com.renralio.candidate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renralio.Accounts
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.TestBackend
import com.renralio.click
import com.renralio.candidate.CandidateHome.current
import com.renralio.common.EditUserProfileActivity
import com.renralio.getAuthUser
import com.renralio.model.AmazonAttribute
import com.renralio.model.Availability
import com.renralio.model.SearchTime
import com.renralio.signin.SetupActivity
import com.renralio.updateUserAttributes
import com.renralio.LauncherActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun backend() {
        // Reading the lazy property starts the server before any account is made, blocking while
        // another run holds its port.
        TestBackend.server
    }

    /** The next test's app starts signed out, as the session outlives the app here. */
    @After
    fun signOut() = Accounts.signOut()

    /**
     * Needs a signed-in candidate, since CandidateHome.open asserts that the launcher routes to
     * HomeActivity; the cast fails if the account tab shows another fragment.
     */
    private fun profile(): Pair<HomeActivity, ProfileFragment> {
        val home = CandidateHome.open()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.account
        return home to home.current() as ProfileFragment
    }

    @Test
    fun editsNamePhotoAndPhone() {
        Accounts.candidate()
        // Set before the home opens, so the profile loads these values from the server; the phone
        // is stored with its +33 prefix.
        runBlocking { updateUserAttributes(listOf(AmazonAttribute("name", "Jane"), AmazonAttribute("custom:user_phone", "+33612345678"))) }
        val (home, fragment) = profile()
        // The name arrives asynchronously, so the test waits until the field reads "Jane" before
        // going on.
        waitFor("the name") { fragment.requireView().findViewById<TextView>(R.id.name).takeIf { it.text == "Jane" } }
        fragment.requireView().findViewById<View>(R.id.edit).performClick()
        // The edit button only records an intent on the home; the activity is built from that
        // intent.
        val edit = Robolectric.buildActivity(EditUserProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        edit.findViewById<EditText>(R.id.name).setText("Jane Doe")
        // Only the local digits are typed; the check below expects +33698765432 back, with the +33
        // prefix in front of them.
        edit.findViewById<EditText>(R.id.phone_number).setText("698765432")
        // A picture picked from the gallery, then cropped square.
        val picked = File(edit.cacheDir, "picked.png").apply {
            // Written as a PNG in the cache directory, so that a file URI to it can be returned as
            // the gallery's answer.
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        edit.findViewById<View>(R.id.avatar).performClick()
        val pick = shadowOf(edit).nextStartedActivity
        // Answering the picker with RESULT_OK and the file's URI makes the edit screen start the
        // crop activity next.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val cropIntent = shadowOf(edit).nextStartedActivity
        // The crop activity really runs; its own result code and intent are handed back, so the
        // edit screen gets whatever the crop produced.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        shadowOf(edit).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The crop's output must land under this fixed name in the cache directory.
        assertTrue(File(edit.cacheDir, "avatar-cropped.jpg").exists())

        edit.findViewById<View>(R.id.next).performClick()
        // takeIf turns false into null, so this waits until the screen finishes after its save.
        waitFor("the save") { edit.isFinishing.takeIf { it } }
        val user = runBlocking { getAuthUser()!! }
        assertEquals("Jane Doe", user.name)
        assertEquals("+33698765432", user.phone)
        // The stored picture is fetched through the image endpoint at 300x300; non-empty bytes
        // show that the upload reached the server.
        assertTrue(URL(com.renralio.imageEndpoint + "/300x300/" + user.picture).readBytes().isNotEmpty())
    }

    /** The screen opens with the stored choices; the changed ones are what the server then holds. */
    @Test
    fun editsAvailabilitiesStudentAndSearchTime() {
        Accounts.candidate()
        runBlocking {
            // Stored choices: days, student, part time. The first two checks below confirm that
            // the screen opens with exactly these.
            updateUserAttributes(listOf(AmazonAttribute("availabilities", listOf("DAYS")), AmazonAttribute("student", true),
                AmazonAttribute("search_time", listOf("PARTTIME"))))
        }
        val (home, fragment) = profile()
        fragment.requireView().findViewById<View>(R.id.editAdditionalInfo).performClick()
        val edit = Robolectric.buildActivity(EditAdditionalInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        fun toggle(id: Int) = edit.findViewById<ToggleButton>(id)
        assertTrue(toggle(R.id.work_availability_days).isChecked && toggle(R.id.is_student_true).isChecked && toggle(R.id.work_search_time_part_time).isChecked)
        assertFalse(toggle(R.id.work_availability_nights).isChecked || toggle(R.id.is_student_false).isChecked || toggle(R.id.work_search_time_full_time).isChecked)

        // Each click flips one toggle: days off, nights on, weekends on, not-student on, full time
        // on, part time off. That should save NIGHTS and WEEKENDS, student false and FULLTIME
        // only.
        listOf(R.id.work_availability_days, R.id.work_availability_nights, R.id.work_availability_we, R.id.is_student_false,
            R.id.work_search_time_full_time, R.id.work_search_time_part_time).forEach { toggle(it).performClick() }
        // Checking is_student_false cleared is_student_true, so the two behave as an exclusive
        // pair.
        assertFalse(toggle(R.id.is_student_true).isChecked)
        // Screens' click helper is used because next_button may be a LoadingButton, which takes
        // its clicks on its text.
        edit.click(R.id.next_button)
        waitFor("the save") { edit.isFinishing.takeIf { it } }
        val user = runBlocking { getAuthUser()!! }
        // The order matters too: nights before weekends.
        assertEquals(listOf(Availability.NIGHTS, Availability.WEEKENDS), user.availabilities)
        assertFalse(user.student)
        assertEquals(listOf(SearchTime.FULLTIME), user.searchTimes)
    }

    /** Log out from the profile: the app restarts at the launcher, signed out, which opens the onboarding. */
    @Test
    fun logsOut() {
        Accounts.candidate()
        val (home, fragment) = profile()
        fragment.requireView().findViewById<View>(R.id.logout).performClick()
        // Intents without a component, such as implicit ones, are skipped until the explicit
        // restart shows up.
        val restart = waitFor("the restart") { shadowOf(home).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(LauncherActivity::class.java.name, restart.component!!.className)
        // The restart must carry FLAG_ACTIVITY_CLEAR_TASK, tested as a bit of the flags.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(home.isFinishing)
        assertNull(runBlocking { getAuthUser() })
        // A fresh launcher built from the restart intent, with nobody signed in, must route to
        // SetupActivity.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, restart).setup().get()
        assertEquals(SetupActivity::class.java.name, waitFor("the onboarding") { shadowOf(launcher).nextStartedActivity }.component!!.className)
    }

    @Test
    fun opensTheLinksLogsOutAndDeletesTheAccountOnlyWithTheWord() {
        Accounts.candidate()
        // Loaded before the profile is built, so the screen reads the server's config rather than
        // the bundled one.
        CandidateHome.serverConfig()
        val (home, fragment) = profile()
        val view = fragment.requireView()
        view.findViewById<View>(R.id.terms).performClick()
        // nextStartedActivity gives the recorded intents one at a time, so each link's intent is
        // read right after its click.
        assertTrue(shadowOf(home).nextStartedActivity.dataString!!.endsWith("/legal/terms"))
        view.findViewById<View>(R.id.privacy).performClick()
        assertTrue(shadowOf(home).nextStartedActivity.dataString!!.endsWith("/legal/privacy"))
        view.findViewById<View>(R.id.contact).performClick()
        assertEquals("mailto:", shadowOf(home).nextStartedActivity.dataString)

        // Delete: refused until the word is typed.
        view.findViewById<View>(R.id.delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val delete = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        dialog.findViewById<EditText>(R.id.input)!!.setText("delete me")
        // Text that only contains the word is not enough; the button enables only once the field
        // holds exactly "delete".
        assertFalse(delete.isEnabled)
        dialog.findViewById<EditText>(R.id.input)!!.setText("delete")
        assertTrue(delete.isEnabled)
        delete.performClick()
        // The account is gone and the app restarts signed out.
        val restart = waitFor("the restart") { shadowOf(home).nextStartedActivity?.takeIf { it.component != null } }
        // Compared by its fully qualified name, like the log-out test's launcher check.
        assertEquals("com.renralio.LauncherActivity", restart.component!!.className)
        assertNull(runBlocking { getAuthUser() })
    }
}
