/*
 * Tests the wishlist list on the candidate's home against the server. A new recruiter creates
 * offers and is signed out, then a new candidate wishlists or applies to them through the app's
 * API calls, before the home opens. The list must show each offer's state, load a second page of
 * results, bring in new items on a pull, and take an offer added by its code while refusing an
 * unknown one.
 */
package com.renralio.candidate

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renralio.Accounts
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.TestBackend
import com.renralio.addToWishlist
import com.renralio.candidate.CandidateHome.adapterOf
import com.renralio.candidate.CandidateHome.current
import com.renralio.candidate.CandidateHome.pull
import com.renralio.candidate.CandidateHome.rows
import com.renralio.candidate.adapter.OfferListAdapter
import com.renralio.createOffer
import com.renralio.getWishList
import com.renralio.model.CreateOffer
import com.renralio.startInterview
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WishListTest {

    @Before
    fun backend() {
        TestBackend.server
    }

    /** The next test's app starts signed out, as the session outlives the app here. */
    @After
    fun signOut() = Accounts.signOut()

    /** Offers of one new recruiter (signed out afterwards), as their job codes. */
    private fun offers(vararg titles: String): List<String> {
        Accounts.recruiter()
        val codes = runBlocking { titles.map { createOffer(CreateOffer(title = it, company_name = "Acme", city = "Lyon"))!!.jobCode } }
        // Signing out first lets Accounts.candidate sign the next account in, and
        // CandidateHome.open then routes to the candidate's home.
        Accounts.signOut()
        return codes
    }

    @Test
    fun listsTheServersWishlistWithStatesPagesAndRefreshes() {
        // Thirteen offers: Waiter 1 to 11 at indexes 0 to 10, Cook at 11, Barista at 12.
        val codes = offers(*Array(11) { "Waiter ${it + 1}" }, "Cook", "Barista")
        Accounts.candidate()
        // 11 waiters wishlisted, then the cook applied to (no questions: the application is complete).
        runBlocking {
            // Waiters are added in order, so Waiter 11 is the newest of them; applying to Cook
            // afterwards makes it the newest overall.
            codes.take(11).forEach { addToWishlist(it) }
            startInterview(codes[11])
        }

        val home = CandidateHome.open()
        val list = home.findViewById<RecyclerView>(R.id.offers)
        val offers = list.adapterOf<OfferListAdapter>()
        // Two pages of the server (10 + 2), newest first.
        waitFor("both pages") { offers.snapshot().items.takeIf { it.size == 12 } }
        val rows = list.rows()
        // rows maps each title to its status text, so these two lines check the labels the states
        // show.
        assertEquals("Applied", rows["Cook"])
        assertEquals("To apply", rows["Waiter 11"])
        // Newest first: Cook, the last one touched, then Waiter 11.
        assertEquals(listOf("Cook", "Waiter 11"), offers.snapshot().items.take(2).map { it.title })

        // The barista is wishlisted elsewhere; a pull on the list brings it in.
        runBlocking { addToWishlist(codes[12]) }
        // pull sets isRefreshing and then calls the refresh listener directly, as a swipe gesture
        // would.
        home.findViewById<SwipeRefreshLayout>(R.id.refresh).pull()
        waitFor("the refreshed list") { offers.snapshot().items.takeIf { it.size == 13 } }
        assertEquals("Barista", offers.snapshot().items.first().title)
        // The app clears the spinner itself once the refreshed data has loaded.
        assertFalse(home.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing)
    }

    @Test
    fun addsAnOfferByItsCodeAndRefusesAnUnknownOne() {
        val code = offers("Cashier").single()
        Accounts.candidate()
        val home = CandidateHome.open()
        home.findViewById<View>(R.id.add_by_jobcode).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(AddToWishlistActivity::class.java.name, started.component!!.className)

        val add = Robolectric.buildActivity(AddToWishlistActivity::class.java, started).setup().get()
        val error = add.findViewById<TextView>(R.id.error)
        // An unknown code: the screen must show its error and stay open.
        add.findViewById<TextView>(R.id.code).text = "NOSUCH1"
        add.findViewById<View>(R.id.done).performClick()
        waitFor("the refusal") { error.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("No offer has this code.", error.text.toString())
        assertFalse(add.isFinishing)

        // The real code typed in lower case must still be accepted.
        add.findViewById<TextView>(R.id.code).text = code.lowercase()
        add.findViewById<View>(R.id.done).performClick()
        waitFor("the screen to close") { add.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The server's wishlist must now hold exactly this one code.
        assertEquals(listOf(code), runBlocking { getWishList()!!.items.map { it.jobCode } })

        // Back on the wishlist, which reloads.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null)
        val offers = home.findViewById<RecyclerView>(R.id.offers).adapterOf<OfferListAdapter>()
        waitFor("the added offer") { offers.snapshot().items.firstOrNull { it.jobCode == code } }
        // The home must still show the wishlist after the reload.
        assertTrue(home.current() is WishListFragment)
    }
}
