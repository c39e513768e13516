package com.renralio

import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.core.Amplify
import com.renralio.extentions.awaitSignInCandidate
import com.renralio.extentions.awaitSignUpCandidate
import com.renralio.extentions.awaitSignUpRecruiter
import com.renralio.model.AmazonAttribute
import com.renralio.model.CreateOffer
import com.renralio.repository.UserRepository
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The two sides of a chat, made through the app's own auth and API calls. The app is signed in as
 * one account at a time; the other side acts through the server's routes with its own token.
 */
class Participant(val email: String, val id: String, val token: String) {
    /** Signs the app in as this account and caches it as the app's user. */
    fun signIn() = runBlocking {
        Accounts.signOut()
        Amplify.Auth.awaitSignInCandidate(email, Accounts.PASSWORD)
        UserRepository(ApplicationProvider.getApplicationContext()).save(getAuthUser()!!)
    }

    /** A call to the server's API as this account; returns the status and the body. */
    fun call(method: String, path: String, body: String? = null): Pair<Int, String> {
        val c = URL("http://127.0.0.1:8089/" + (if (path.startsWith("auth/")) path else "apis/$path")).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", token)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = c.responseCode
        return status to ((if (status < 400) c.inputStream else c.errorStream).bufferedReader().use { it.readText() })
    }

    /** The texts of the conversation with [other] about the offer, as the server gives them to this account. */
    fun messagesWith(other: Participant, code: String): List<String> {
        val items = JSONObject(call("GET", "messages/${other.id}/$code").second).getJSONObject("messages").getJSONArray("Items")
        return (0 until items.length()).map { items.getJSONObject(it).getString("message") }
    }
}

object Participants {
    /** A new confirmed account with that name, left signed in (and cached as the app's user). */
    fun signUp(name: String, recruiter: Boolean): Participant = runBlocking {
        TestBackend.server
        Accounts.signOut()
        val email = TestBackend.newEmail(name.substringBefore(' ').lowercase()).lowercase()
        if (recruiter) Amplify.Auth.awaitSignUpRecruiter(email, Accounts.PASSWORD) else Amplify.Auth.awaitSignUpCandidate(email, Accounts.PASSWORD)
        suspendCancellableCoroutine { c ->
            Amplify.Auth.confirmSignUp(email, TestBackend.server.lastCode(email), { c.resume(Unit) }, { c.resumeWithException(it) })
        }
        Amplify.Auth.awaitSignInCandidate(email, Accounts.PASSWORD)
        updateUserAttributes(listOf(AmazonAttribute("name", name)))
        val user = getAuthUser()!!
        UserRepository(ApplicationProvider.getApplicationContext()).save(user)
        // A session of its own, which the app's later sign-outs leave open.
        val session = Participant(email, user.id, "").call("POST", "auth/sign-in", """{"username":"$email","password":"${Accounts.PASSWORD}"}""").second
        Participant(email, user.id, JSONObject(session).getString("accessToken"))
    }

    /** An offer of the signed-in recruiter; returns its job code. */
    fun offer(title: String = "Barista"): String = runBlocking {
        createOffer(CreateOffer(title = title, company_name = "Cafe Bleu", city = "Lyon", zip_code = "69001",
            country = "France", street = "1 rue Neuve", start_date = "2030-01-01T00:00:00Z"))!!.jobCode
    }
}
