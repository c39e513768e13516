/*
 * Runs the recruiter sign-in activity through sign-up with a company, sign-in with a password
 * reset, invited accounts and single sign-on, checking destinations, error texts and the resulting
 * user. The isSignIn and sso extras choose the flow. The email extension types into R.id.field and
 * presses R.id.next, which differ from the password screen's ids. launcherStarted waits for the
 * next started activity and returns its class name.
 */
package com.renralio.signin.recruiter

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.navigation.findNavController
import com.renralio.Accounts
import com.renralio.Accounts.waitFor
import com.renralio.TestBackend
import com.renralio.click
import com.renralio.enabled
import com.renralio.getAuthUser
import com.renralio.getCompany
import com.renralio.model.UserProfile
import com.renralio.reach
import com.renralio.signin.R
import com.renralio.type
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
class SigninRecruiterActivityTest {

    @Before
    fun backend() {
        TestBackend.server
        // Each test starts signed out, so getAuthUser reflects only this test's sign-in.
        Accounts.signOut()
    }

    /**
     * sso defaults to false, so only the SSO test sets it.
     */
    private fun open(isSignIn: Boolean, sso: Boolean = false): Activity =
        Robolectric.buildActivity(SigninRecruiterActivity::class.java,
            Intent().setClassName("com.renralio", SigninRecruiterActivity::class.java.name)
                .putExtra("isSignIn", isSignIn).putExtra("sso", sso)).setup().get()

    /**
     * Returns only the class name, which the tests compare with LauncherActivity.
     */
    private fun Activity.launcherStarted() =
        waitFor("the launcher") { shadowOf(this).nextStartedActivity }.component!!.className

    private fun Activity.email(email: String) {
        reach(R.id.enterEmail)
        type(R.id.field, email)
        click(R.id.next)
    }

    @Test
    fun recruiterSignsUpWithCompany() {
        val email = TestBackend.newEmail("boss")
        val a = open(isSignIn = false)
        a.email(email)
        a.reach(R.id.enterPassword)
        // "alllowercase-1" is long enough and has a digit and '-' but no capital letter, so the
        // uppercase error is shown.
        a.type(R.id.password, "alllowercase-1")
        assertFalse(a.enabled(R.id.next_button))
        assertEquals(a.getString(R.string.enter_your_password_error_uppercase), a.findViewById<TextView>(R.id.error).text.toString())
        a.type(R.id.password, Accounts.PASSWORD)
        a.type(R.id.confirm, Accounts.PASSWORD)
        a.click(R.id.next_button)

        a.reach(R.id.enterRecruiterInformations)
        a.type(R.id.name, "Bob Boss")
        a.click(R.id.next_button)
        a.reach(R.id.enterCompanyInformations)
        a.type(R.id.companyName, "Coffee Co")
        a.click(R.id.next_button)
        assertEquals("com.renralio.LauncherActivity", a.launcherStarted())

        val user = runBlocking { getAuthUser() }!!
        // The profile must be recruiter, and the company named on the second screen must be
        // readable through getCompany.
        assertEquals(UserProfile.recruiter, user.profile)
        assertEquals("Bob Boss", user.name)
        assertEquals("Coffee Co", runBlocking { getCompany() }!!.name)
    }

    @Test
    fun recruiterSignsInAndResetsAPassword() {
        val email = Accounts.recruiter()
        Accounts.signOut()
        val a = open(isSignIn = true)
        a.email(email)
        a.reach(R.id.enterPassword)
        // For a recruiter, "forgot password" goes to its own screen where the address is typed
        // again; a candidate gets the dialog at once.
        a.click(R.id.forgot_password)
        a.reach(R.id.goToforgotPassword)
        a.type(R.id.email, email)
        a.click(R.id.next_button)
        val dialog = waitFor("the reset dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertNotNull(TestBackend.server.lastCode(email))
        dialog.dismiss()
        // Dismissing the dialog returns to the password screen, where the same account then signs
        // in.
        a.reach(R.id.enterPassword)

        a.type(R.id.password, Accounts.PASSWORD)
        a.click(R.id.next_button)
        assertEquals("com.renralio.LauncherActivity", a.launcherStarted())
        assertEquals(email, runBlocking { getAuthUser() }!!.username)

        // an account made by an administrator is sent to choose its password first
        val invited = TestBackend.newEmail("invited")
        TestBackend.server.adminCreateUser(invited, "recruiter")
        val b = open(isSignIn = true)
        b.email(invited)
        // Invited recruiters land on needNewPassword, while invited candidates land on
        // forcePasswordChange.
        b.reach(R.id.needNewPassword)
        assertTrue(b.findViewById<TextView>(R.id.info_text).text.contains(invited.lowercase()))
        assertNotNull(TestBackend.server.lastCode(invited))
    }

    @Test
    fun ssoSignsInTheCompanyAccountOfTheEmail() {
        val a = open(isSignIn = true, sso = true)
        a.email("ana@sso-company.test")
        // In SSO mode no password screen is reached: after the address, the launcher starts
        // directly.
        assertEquals("com.renralio.LauncherActivity", a.launcherStarted())
        val user = runBlocking { getAuthUser() }!!
        assertEquals(UserProfile.recruiter, user.profile)
        assertEquals("ana@sso-company.test", user.email)

        // in SSO mode an address without a company provider is refused
        Accounts.signOut()
        val b = open(isSignIn = true, sso = true)
        b.email(TestBackend.newEmail("solo"))
        // ownerActivity != a skips any dialog left over from the first activity.
        val dialog = waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity != a } }
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.contains("SSO"))
        // After the refusal, navigation stays on enterEmail.
        assertEquals(R.id.enterEmail, b.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
