package com.renralio

import android.os.Looper
import com.amplifyframework.core.Amplify
import com.renralio.extentions.awaitSignInCandidate
import com.renralio.extentions.awaitSignInRecruiter
import com.renralio.extentions.awaitSignUpCandidate
import com.renralio.extentions.awaitSignUpRecruiter
import com.renralio.model.CreateOffer
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Test set-up: accounts and offers made through the app's own auth and API calls. */
object Accounts {
    const val PASSWORD = "Secret-123"

    fun signOut() = runBlocking {
        suspendCancellableCoroutine { c -> Amplify.Auth.signOut { c.resume(Unit) } }
    }

    /** A new candidate account, signed in. */
    fun candidate(): String = runBlocking {
        val email = TestBackend.newEmail("candidate")
        signOut()
        Amplify.Auth.awaitSignUpCandidate(email, PASSWORD)
        Amplify.Auth.awaitSignInCandidate(email, PASSWORD)
        email
    }

    /** A new recruiter account, signed in. */
    fun recruiter(): String = runBlocking {
        val email = TestBackend.newEmail("recruiter")
        signOut()
        Amplify.Auth.awaitSignUpRecruiter(email, PASSWORD)
        Amplify.Auth.awaitSignInRecruiter(email, PASSWORD)
        email
    }

    /** An offer of a new recruiter (who is signed out afterwards); returns its job code. */
    fun offer(title: String, company: String, city: String): String {
        recruiter()
        val code = runBlocking {
            createOffer(CreateOffer(title = title, company_name = company, city = city, zip_code = "75001",
                country = "France", street = "1 rue de Rivoli", company_picture = "logo.png"))!!.jobCode
        }
        signOut()
        return code
    }

    /**
     * Runs the main looper until [get] gives a non-null, non-false value; a read that throws counts as
     * not yet (the app's network work runs on other threads).
     */
    fun <T> waitFor(what: String, seconds: Int = 20, get: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val v = runCatching(get).getOrNull()
            if (v != null && v != false) return v
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
