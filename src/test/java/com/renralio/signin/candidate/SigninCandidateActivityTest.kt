/*
 * Drives the candidate sign-in activity under Robolectric screen by screen (e-mail, password,
 * phone, base information, additional information) and checks which buttons enable, which error
 * strings appear and which activities start. It then reads the signed-in user and the offer back
 * from the backend. Each test begins after the @Before hook has touched TestBackend.server and
 * signed out. open builds the activity from intent extras, and passwordScreen and pickAndCropPhoto
 * are steps shared between tests. One test calls the view model's phone check directly, without
 * any screen.
 */
package com.renralio.signin.candidate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import android.widget.ToggleButton
import androidx.test.core.app.ApplicationProvider
import com.renralio.Accounts
import com.renralio.Accounts.waitFor
import com.renralio.TestBackend
import com.renralio.click
import com.renralio.enabled
import com.renralio.reach
import com.renralio.type
import com.renralio.getAuthUser
import com.renralio.jobDetails
import com.renralio.model.Availability
import com.renralio.model.SearchTime
import com.renralio.searchByCode
import com.renralio.signin.R
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SigninCandidateActivityTest {

    @Before
    fun backend() {
        // The value is discarded; the line only evaluates TestBackend.server before each test.
        TestBackend.server
        // Signing out first means that a later getAuthUser call can only return the user that the
        // test itself signed in.
        Accounts.signOut()
    }

    /**
     * setup() takes the activity through create, start and resume so its views exist. The extras
     * lambda adds flags such as isSignIn or searchedJob to an intent that names the activity by
     * class.
     */
    private fun open(extras: Intent.() -> Unit): SigninCandidateActivity =
        Robolectric.buildActivity(SigninCandidateActivity::class.java,
            Intent().setClassName("com.renralio", SigninCandidateActivity::class.java.name).apply(extras)).setup().get()

    /** A new candidate's sign-in, up to the password screen; their e-mail address with it. */
    private fun passwordScreen(): Pair<String, SigninCandidateActivity> {
        // Signing out after Accounts.candidate() means the activity opens with no session and has
        // to sign the account in itself.
        val email = Accounts.candidate()
        Accounts.signOut()
        val a = open { putExtra("isSignIn", true) }
        a.type(R.id.email, email)
        a.click(R.id.next_button)
        a.reach(R.id.enterPassword)
        return email to a
    }

    @Test
    fun candidateSignsUpWithAnOfferCode() {
        // The same code is passed in as searchedJob and is used at the end to read the job's
        // wishlist state.
        val code = Accounts.offer("Barista", "Coffee Co", "Paris")
        val email = TestBackend.newEmail("jane")
        val a = open { putExtra("searchedJob", searchByCode(code)).putExtra("isSignIn", false) }

        a.type(R.id.email, email)
        a.click(R.id.next_button)
        a.reach(R.id.enterPassword)
        // the password policy
        a.type(R.id.password, "secret")
        // "secret" has six lowercase letters; the first broken rule reported is the length rule,
        // as PasswordUtilTest orders them.
        assertFalse(a.enabled(R.id.next_button))
        assertEquals(a.getString(R.string.enter_your_password_error_length), a.findViewById<TextView>(R.id.error).text.toString())
        // the same in the confirmation is still refused
        a.type(R.id.confirm, "secret")
        // A matching confirmation does not lift a policy failure.
        assertFalse(a.enabled(R.id.next_button))
        a.type(R.id.password, Accounts.PASSWORD)
        a.type(R.id.confirm, Accounts.PASSWORD)
        assertTrue(a.enabled(R.id.next_button))
        a.click(R.id.next_button)

        a.reach(R.id.enterPhoneNumber)
        // The prefix is set on the TextView directly rather than through a picker.
        a.findViewById<TextView>(R.id.prefix).text = "+33"
        a.type(R.id.phone_number, "12")
        // With +33, "12" is too short; the nine digits "612345678" pass, as the view-model test
        // below also shows.
        assertFalse(a.enabled(R.id.next_button))
        a.type(R.id.phone_number, "612345678")
        assertTrue(a.enabled(R.id.next_button))
        a.click(R.id.next_button)

        a.reach(R.id.enterBaseInformation)
        a.type(R.id.name, "Jane Doe")
        pickAndCropPhoto(a)
        a.click(R.id.next_button)

        a.reach(R.id.enterAdditionalInfo)
        // These four toggles are asserted below as DAYS and WEEKENDS, student, and PARTTIME.
        for (id in listOf(R.id.work_availability_days, R.id.work_availability_we, R.id.is_student_true, R.id.work_search_time_part_time)) {
            a.findViewById<ToggleButton>(id).isChecked = true
        }
        a.click(R.id.next_button)

        // lands on the candidate home with the offer of the code above it
        val started = waitFor("the home screen") { shadowOf(a).nextStartedActivity }
        // generateSequence stops at the first null from nextStartedActivity, so it drains every
        // started intent. toSet means the assertion ignores their order but allows no other
        // screen.
        val screens = generateSequence(started) { shadowOf(a).nextStartedActivity }.map { it.component!!.className }.toSet()
        assertEquals(setOf("com.renralio.candidate.HomeActivity", "com.renralio.candidate.OfferDetailActivity"), screens)

        val user = runBlocking { getAuthUser() }!!
        assertEquals(email, user.username)
        assertEquals("Jane Doe", user.name)
        // The user's phone is the prefix and the number joined: "+33" + "612345678".
        assertEquals("+33612345678", user.phone)
        // A picture path containing "/pictures/" shows that the cropped avatar was sent.
        assertTrue(user.picture!!.contains("/pictures/"))
        // The list is compared in order, so DAYS must come before WEEKENDS.
        assertEquals(listOf(Availability.DAYS, Availability.WEEKENDS), user.availabilities)
        assertTrue(user.student)
        assertEquals(listOf(SearchTime.PARTTIME), user.searchTimes)
        // Signing up with the offer code leaves that job on the user's wishlist in the "pending"
        // state.
        assertEquals("pending", runBlocking { jobDetails(code) }!!.wishlistState)
    }

    @Test
    fun candidateSignsIn() {
        val (email, a) = passwordScreen()
        // "Wrong-pass1" meets every policy rule (11 characters, upper, lower, digit, '-'), so the
        // refusal must come from the backend and not from the local check.
        a.type(R.id.password, "Wrong-pass1")
        a.click(R.id.next_button)
        // takeIf gives null until the error text contains "Incorrect".
        waitFor("the error") { a.findViewById<TextView>(R.id.error).text.toString().takeIf { it.contains("Incorrect") } }

        a.type(R.id.password, Accounts.PASSWORD)
        a.click(R.id.next_button)
        val next = waitFor("the launcher") { shadowOf(a).nextStartedActivity }
        // A successful sign-in starts LauncherActivity, not a home screen.
        assertEquals("com.renralio.LauncherActivity", next.component!!.className)
        assertEquals(email, runBlocking { getAuthUser() }!!.username)
    }

    @Test
    fun candidateAsksForAPasswordResetOrMustChangeIt() {
        val (email, a) = passwordScreen()
        a.click(R.id.forgot_password)
        val dialog = waitFor("the reset dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(a.getString(R.string.reset_password_success_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // A non-null last code shows the backend issued a reset code for this address.
        assertNotNull(TestBackend.server.lastCode(email))
        dialog.dismiss()
        a.reach(R.id.enterEmail)

        // an account made by an administrator must choose its password first
        val invited = TestBackend.newEmail("invited")
        // A user made this way with the "candidate" role is sent to forcePasswordChange instead of
        // the password screen.
        TestBackend.server.adminCreateUser(invited, "candidate")
        val b = open { putExtra("isSignIn", true) }
        b.type(R.id.email, invited)
        b.click(R.id.next_button)
        b.reach(R.id.forcePasswordChange)
        // The check uses the lowercased address, matching how the screen shows it.
        assertTrue(b.findViewById<TextView>(R.id.info_text).text.contains(invited.lowercase()))
        assertNotNull(TestBackend.server.lastCode(invited))
        b.click(R.id.next)
        // The next button opens an e-mail app through an intent with CATEGORY_APP_EMAIL.
        assertTrue(shadowOf(b).nextStartedActivity.hasCategory(Intent.CATEGORY_APP_EMAIL))
    }

    @Test
    fun aPhoneNumberMustBeValidForTheChosenPrefix() {
        // The view model is built without an activity, so only its validation is tested here.
        val model = SigninCandidateViewModel(ApplicationProvider.getApplicationContext(), null, false)
        assertTrue(model.isPhoneNumberValid("+33", "612345678"))
        // The same nine digits are refused under +1, so validity depends on the prefix.
        assertFalse(model.isPhoneNumberValid("+1", "612345678"))
        assertFalse(model.isPhoneNumberValid("+33", "6123"))
        // An empty prefix makes any number invalid.
        assertFalse(model.isPhoneNumberValid("", "612345678"))
    }

    /** The avatar: the picker returns an image, the crop screen makes it square. */
    private fun pickAndCropPhoto(a: Activity) {
        // A 60x40 PNG gives the crop step an input that is not square.
        val image = File(a.cacheDir, "photo.png")
        image.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        a.click(R.id.avatar)
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Returning RESULT_OK with the file's URI plays the picker's part; the activity then
        // starts the crop screen.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val crop = waitFor("the crop screen") { shadowOf(a).nextStartedActivityForResult }
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        // The crop activity has already set RESULT_OK by the end of setup(), and its result intent
        // is passed back to the sign-in activity.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).resultIntent)
        // A non-empty avatar-cropped.jpg in the cache shows the crop result was stored.
        assertTrue(File(a.cacheDir, "avatar-cropped.jpg").length() > 0)
        // Clearing here means the drain after the last step sees only the screens started when
        // sign-up ends.
        shadowOf(a).clearNextStartedActivities()
    }
}
