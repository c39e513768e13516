/*
 * Walks SetupActivity's navigation flows on Robolectric through the shared helpers reach, click,
 * type and enabled. It covers picking a recruiter or candidate role and the intents the
 * walkthrough buttons start. It also covers the candidate's job-code screen with a known code, an
 * unknown code and no code. Each test starts signed out against TestBackend, and open() builds a
 * fresh activity for every flow.
 */
package com.renralio.signin

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.renralio.Accounts
import com.renralio.Accounts.waitFor
import com.renralio.TestBackend
import com.renralio.click
import com.renralio.enabled
import com.renralio.model.SearchedJob
import com.renralio.reach
import com.renralio.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetupActivityTest {

    /**
     * Runs before each test, so no account from an earlier test is signed in.
     */
    @Before
    fun backend() {
        TestBackend.server
        Accounts.signOut()
    }

    private fun open(): Activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()

    /**
     * Throws if the view with this id is absent.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun choosesARoleAndPassesItsWalkthrough() {
        val a = open()
        a.reach(R.id.select_setup)
        a.click(R.id.recruiter_card)
        // Picking the recruiter card changes the confirm button's text.
        assertEquals(a.getString(R.string.select_recruiter_confirm_button), a.text(R.id.select_setup))
        a.click(R.id.select_setup)
        a.reach(R.id.walkthroughRecruiter)
        a.click(R.id.sso)
        val sso = shadowOf(a).nextStartedActivity
        assertEquals("com.renralio.signin.recruiter.SigninRecruiterActivity", sso.component!!.className)
        // The sign-in screen is checked by class name and gets "sso" set to true.
        assertTrue(sso.getBooleanExtra("sso", false))
        a.click(R.id.start)
        // The default true makes a missing "isSignIn" extra fail: start must open sign-up.
        assertFalse(shadowOf(a).nextStartedActivity.getBooleanExtra("isSignIn", true))

        // A second activity is used for the candidate role, so the recruiter choice does not carry
        // over.
        val b = open()
        b.click(R.id.candidate_card)
        b.click(R.id.select_setup)
        b.reach(R.id.walkthroughCandidate)
        b.click(R.id.connect)
        val signIn = shadowOf(b).nextStartedActivity
        assertEquals("com.renralio.signin.candidate.SigninCandidateActivity", signIn.component!!.className)
        // Here the default false makes a missing extra fail: connect must open sign-in.
        assertTrue(signIn.getBooleanExtra("isSignIn", false))
        b.click(R.id.start)
        b.reach(R.id.enterJobCode)
    }

    /**
     * Takes a fresh activity to the code screen through the candidate walkthrough.
     */
    private fun enterJobCode(): Activity = open().apply {
        click(R.id.candidate_card)
        click(R.id.select_setup)
        reach(R.id.walkthroughCandidate)
        click(R.id.start)
        reach(R.id.enterJobCode)
    }

    @Test
    fun offerCodeShowsTheOfferBeforeSignUp() {
        val code = Accounts.offer("Barista", "Coffee Co", "Paris")
        val a = enterJobCode()
        a.type(R.id.code, code)
        a.click(R.id.done)
        a.reach(R.id.requireCandidateSignup)
        // takeIf gives null until the title reads "Barista", so the wait goes on until the offer
        // is loaded.
        waitFor("the offer") { a.text(R.id.job_title).takeIf { it == "Barista" } }
        assertEquals("Coffee Co • Paris", a.text(R.id.job_location))
        assertEquals(a.getString(R.string.signin_with_code_title), a.text(R.id.title))

        a.click(R.id.signin)
        val signUp = shadowOf(a).nextStartedActivity
        assertEquals("com.renralio.signin.candidate.SigninCandidateActivity", signUp.component!!.className)
        // The offer found by the code travels to sign-up as a SearchedJob parcel.
        assertEquals(code, signUp.getParcelableExtra<SearchedJob>("searchedJob")!!.jobCode)
        assertFalse(signUp.getBooleanExtra("isSignIn", true))

        // Back from there, the code screen stays
        (a as SetupActivity).onBackPressedDispatcher.onBackPressed()
        // Idling runs the back press before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.enterJobCode, androidx.navigation.Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun unknownCodeStaysOnTheCodeScreenAndNoCodeGoesOn() {
        val a = enterJobCode()
        // No offer with this code is made in this test.
        a.type(R.id.code, "NOPE00")
        a.click(R.id.done)
        // the lookup fails: the screen stays, ready for another code
        waitFor("the lookup to end") { a.enabled(R.id.done).takeIf { it } }
        assertEquals(R.id.enterJobCode, androidx.navigation.Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination?.id)

        a.click(R.id.continue_without_code)
        a.reach(R.id.requireCandidateSignup)
        // The sign-up screen reached without a code shows a different title from the one reached
        // with a code.
        assertEquals(a.getString(R.string.signin_with_without_code_title), a.text(R.id.title))
        a.click(R.id.signin)
        // Reached without a code, sign-in still opens the candidate sign-in screen.
        assertEquals("com.renralio.signin.candidate.SigninCandidateActivity", shadowOf(a).nextStartedActivity.component!!.className)
    }
}
