/*
 * Builds the recruiter tests' world through the app's own Amplify auth and API calls against
 * TestBackend. Accounts are signed up, confirmed with the backend's last code and signed in.
 * Offers are created, and candidates apply with uploaded answers. Each account helper signs out
 * first, so one account is signed in at a time, and apply() ends with the recruiter signed in
 * again. waitFor pumps the Robolectric main looper while the app's work finishes elsewhere, and
 * home() reaches the recruiter home through the launcher.
 */
package com.renralio.recruiter

import android.content.Intent
import android.os.Looper
import androidx.camera.core.StandInMp4
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.renralio.LauncherActivity
import com.renralio.TestBackend
import com.renralio.createOffer
import com.renralio.extentions.awaitSignInRecruiter
import com.renralio.extentions.awaitSignUpCandidate
import com.renralio.extentions.awaitSignUpRecruiter
import com.renralio.extentions.upload
import com.renralio.getAuthUser
import com.renralio.model.AmazonAttribute
import com.renralio.model.CreateOffer
import com.renralio.model.CreateQuestion
import com.renralio.model.WishlistItem
import com.renralio.repository.UserRepository
import com.renralio.shareInterviewAsSuggestion
import com.renralio.startInterview
import com.renralio.updateUserAttributes
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Accounts, offers and applications made through the app's own calls, for the recruiter tests. */
object Recruiters {
    /**
     * Every account is made with this password; signIn takes another only when one is passed.
     */
    const val PASSWORD = "Passw0rd!"

    /**
     * The sign-out callback's result is not inspected; the coroutine just resumes.
     */
    private suspend fun signOut() = suspendCancellableCoroutine<Unit> { c -> Amplify.Auth.signOut { c.resume(Unit) } }

    /**
     * The email is lowercased for both the username and the backend's code lookup. A failed
     * confirmation is rethrown through the caller's runBlocking.
     */
    private suspend fun confirm(email: String) = suspendCancellableCoroutine<Unit> { c ->
        Amplify.Auth.confirmSignUp(email.lowercase(), TestBackend.server.lastCode(email.lowercase()),
            { c.resume(Unit) }, { c.resumeWithException(it) })
    }

    /** The app's start routes the signed-in recruiter to the home. */
    fun home(): RecruiterHomeActivity {
        TestBackend.server.setVersion(1)
        val launcher = Robolectric.buildActivity(
            LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent from the queue, so also() keeps it while the loop
        // waits for the launcher to start something.
        waitFor { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        assertEquals(RecruiterHomeActivity::class.java.name, next!!.component!!.className)
        // The home is built from the launcher's own intent.
        return Robolectric.buildActivity(RecruiterHomeActivity::class.java, next).setup().get()
    }

    /** Signs up, confirms and signs in a new account of the given profile; the app's cached user is set. */
    fun signUp(name: String, recruiter: Boolean = true): String = runBlocking {
        // TestBackend.server is referenced before any auth call.
        TestBackend.server
        signOut()
        val email = TestBackend.newEmail(name)
        // The flag only picks the sign-up call. signIn below goes through awaitSignInRecruiter for
        // both profiles.
        if (recruiter) Amplify.Auth.awaitSignUpRecruiter(email, PASSWORD) else Amplify.Auth.awaitSignUpCandidate(email, PASSWORD)
        confirm(email)
        signIn(email)
        email
    }

    /**
     * Stores getAuthUser()!! in UserRepository so the screens find the signed-in user; it throws
     * if no user is returned.
     */
    fun signIn(email: String, password: String = PASSWORD) = runBlocking {
        signOut()
        Amplify.Auth.awaitSignInRecruiter(email, password)
        UserRepository(ApplicationProvider.getApplicationContext()).save(getAuthUser()!!)
    }

    /**
     * questions = n gives ids "q1".."qn" and texts "Question 1?".."Question n?"; 0 gives none.
     * createOffer's result is unwrapped with !!, so a null reply fails here.
     */
    fun offer(title: String = "Barista in Lyon", questions: Int = 2, city: String = "Lyon", zip: String = "69001", tag: String = "1"): WishlistItem = runBlocking {
        createOffer(
            CreateOffer(
                title = title, description = "Coffee and smiles", company_name = "Cafe Bleu",
                tags = listOf(tag), contract_type = "CDI", candidate_experience = "junior",
                questions = (1..questions).map { CreateQuestion("q$it", "Question $it?") },
                city = city, zip_code = zip, street = "1 rue Neuve", country = "France", country_iso = "FR",
                lat = 45.76f, lng = 4.83f, start_date = "2030-01-01T00:00:00Z"
            )
        )!!
    }

    /** A new candidate applies to the offer with every answer uploaded (and may let it be suggested); the recruiter is signed in again after. */
    fun apply(code: String, name: String, recruiterEmail: String, allowShare: Boolean = false) {
        // Signing up the candidate signs the recruiter out.
        signUp(name, recruiter = false)
        runBlocking {
            // The name attribute is set so that the application carries this name, which the tests
            // look it up by.
            updateUserAttributes(listOf(AmazonAttribute("name", name)))
            val apply = startInterview(code)!!
            // One temporary .mp4 file is written and uploaded to each question's upload path.
            val file = File.createTempFile("answer", ".mp4").also { StandInMp4.write(it, 1000) }
            apply.questions.forEach { upload(it.uploadPath, file, StorageAccessLevel.PROTECTED) }
            if (allowShare) shareInterviewAsSuggestion(code, true)
        }
        // Uses the default password, so this breaks if the recruiter's password was changed.
        signIn(recruiterEmail)
    }

    /** Runs the main looper until the condition holds (the app's calls run on other threads). */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The deadline is fixed once. Each pass idles the main looper, checks, then sleeps 20 ms;
        // with the default of 10_000 ms that is roughly 10 s of passes.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Even with timeoutMs 0 the condition is checked once before check() throws "timed
            // out".
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
