package com.renralio

import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessaging
import com.renralio.Accounts.waitFor
import com.renralio.model.AmazonProfile
import com.renralio.model.toUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @Before
    fun backend() {
        TestBackend.server.setVersion(1)
    }

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): List<String> {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        val shadow = shadowOf(activity)
        waitFor("the launcher to route") { shadow.peekNextStartedActivity() }
        waitFor("the launcher to finish") { activity.isFinishing.takeIf { it } }
        return generateSequence { shadow.nextStartedActivity }.map { it.component!!.className }.toList()
    }

    @Test
    fun routesBySessionAndSubscribesToTheAccountsTopics() {
        Accounts.signOut()
        assertEquals(listOf("com.renralio.signin.SetupActivity"), launch())

        Accounts.candidate()
        val user = runBlocking { getAuthUser() }!!
        assertEquals(listOf("com.renralio.candidate.HomeActivity"), launch())
        assertTrue(FirebaseMessaging.getInstance().topics.containsAll(user.subTopics))
        assertTrue(user.subTopics.isNotEmpty())

        Accounts.recruiter()
        assertEquals(listOf("com.renralio.recruiter.RecruiterHomeActivity"), launch())
    }

    /** Cognito leaves out attributes that were never set, such as a recruiter's availabilities. */
    @Test
    fun aProfileWithoutItsListAttributesIsStillAUser() {
        Accounts.recruiter()
        val json = """{"user":{"Username":"r@example.com","UserAttributes":[{"Name":"profile","Value":"recruiter"}]}}"""
        val user = moshi.adapter(AmazonProfile::class.java).fromJson(json)!!.toUser()
        assertEquals(listOf<String>(), user.subTopics + user.availabilities.map { it.name } + user.searchTimes.map { it.name })
    }

    @Test
    fun versionGate() {
        Accounts.signOut()
        TestBackend.server.setVersion(2)
        assertEquals(listOf("forceupdate.ForceUpdateActivity"), launch())
        // the app's own version (versionCode 1) passes
        TestBackend.server.setVersion(1)
        assertEquals(listOf("com.renralio.signin.SetupActivity"), launch())
        // an unreachable version service does not block the app
        val saved = endpoint
        try {
            endpoint = "http://127.0.0.1:1"
            assertEquals(listOf("com.renralio.signin.SetupActivity"), launch())
        } finally {
            endpoint = saved
        }
    }

    @Test
    fun offerLinkOpensHomeThenTheOfferThenApplyWhenPending() {
        val code = Accounts.offer("Barista", "Coffee Co", "Paris")
        Accounts.candidate()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/dla/$code"))
        // startActivities builds one back stack (home under the offer); the order Robolectric records is not the stack's
        assertEquals(setOf("com.renralio.candidate.HomeActivity", "com.renralio.candidate.OfferDetailActivity"), launch(link).toSet())

        runBlocking { addToWishlist(code) }
        assertEquals(
            setOf("com.renralio.candidate.HomeActivity", "com.renralio.candidate.OfferDetailActivity",
                "com.renralio.interview.ApplyToJobActivity"),
            launch(link).toSet()
        )
    }

    @Test
    fun onlyADlaLinkWithACodeOpensAnOffer() {
        Accounts.candidate()
        for (link in listOf("https://app.example/dla/", "https://app.example/offer/ABC123", "https://app.example/dla/NOPE99")) {
            assertEquals(link, listOf("com.renralio.candidate.HomeActivity"),
                launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        }
    }
}
