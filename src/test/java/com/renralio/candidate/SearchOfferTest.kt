/*
 * Covers the candidate's offer search. A recruiter creates offers whose titles all start with this
 * instance's token, and a candidate opens the home, taps the first wishlist row and types the
 * token into the search field, so only these offers show on the shared server. The first test
 * narrows the results with the language, category, location and contract filters, each picked in a
 * sheet shown over the search screen, and checks the set after each one. The second test opens one
 * offer's detail screen, checks its fields, wishlists the offer and starts an application.
 */
package com.renralio.candidate

import android.location.Address
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.renralio.Accounts
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.TestBackend
import com.renralio.candidate.CandidateHome.current
import com.renralio.candidate.CandidateHome.idle
import com.renralio.candidate.CandidateHome.layOut
import com.renralio.candidate.CandidateHome.rows
import com.renralio.candidate.CandidateHome.sheet
import com.renralio.picker.PickChipsSheet
import com.renralio.picker.PickSingleChoiceFragment
import com.renralio.createOffer
import com.renralio.getWishList
import com.renralio.model.CreateOffer
import com.renralio.model.WishlistItem
import com.renralio.picker.InputLocationFragment
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchOfferTest {

    /** Marks this test's offers among all those the shared server holds. */
    private val token = "T" + System.nanoTime()

    /**
     * Reading the lazy property starts the shared server, or waits for its port, before any
     * account is made.
     */
    @Before
    fun backend() {
        TestBackend.server
    }

    /** The next test's app starts signed out, as the session outlives the app here. */
    @After
    fun signOut() = Accounts.signOut()

    /**
     * A fresh recruiter makes the offers and is signed out, so the candidate signs in afresh; the
     * job codes come back in the order given.
     */
    private fun offers(vararg offers: CreateOffer): List<String> {
        Accounts.recruiter()
        val codes = runBlocking { offers.map { createOffer(it)!!.jobCode } }
        Accounts.signOut()
        return codes
    }

    /** From the home's first row ("explore") to the search screen, narrowed to this test's offers. */
    private fun search(home: HomeActivity): RecyclerView {
        val wishlist = home.findViewById<RecyclerView>(R.id.offers)
        // rows lays the list out, so the view holder at position 0 exists for the click below.
        wishlist.rows()
        wishlist.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(SearchOfferFragment::class.java, home.current().javaClass)
        home.findViewById<TextView>(R.id.search_input).text = token
        // Moves the main looper's clock forward 600 ms, so work the typed text posted with a delay
        // runs before the list is read.
        idle(600)
        return home.findViewById(R.id.list)
    }

    /**
     * Waits until exactly count rows are laid out and returns their titles; rows is keyed by
     * title, which is why every title here is distinct.
     */
    private fun RecyclerView.titles(count: Int) = waitFor("$count offers") { rows().keys.takeIf { it.size == count } }

    @Test
    fun searchesWithTextAndTheFourFilters() {
        // Traced through the filters: French drops Seller (lang "en"); category tag "2" drops
        // Driver (tag "3"); the Lyon location keeps Waiter and Cook, whose coordinates are 45.76,
        // 4.83; CDI drops Cook (CDD), leaving Waiter.
        offers(
            CreateOffer(title = "$token Waiter", tags = listOf("2"), contract_type = "CDI", lat = 45.76f, lng = 4.83f, lang = "fr"),
            CreateOffer(title = "$token Cook", tags = listOf("2"), contract_type = "CDD", lat = 45.76f, lng = 4.83f, lang = "fr"),
            CreateOffer(title = "$token Driver", tags = listOf("3"), contract_type = "CDI", lat = 48.85f, lng = 2.35f, lang = "fr"),
            CreateOffer(title = "$token Seller", tags = listOf("1"), contract_type = "CDI", lat = 45.76f, lng = 4.83f, lang = "en"),
        )
        Accounts.candidate()
        // Loaded before the home opens, so the search screen and its filter sheets are built with
        // the server's config.
        CandidateHome.serverConfig()
        val home = CandidateHome.open()
        val list = search(home)
        assertEquals(setOf("$token Waiter", "$token Cook", "$token Driver", "$token Seller"), list.titles(4))

        // Language: French.
        home.findViewById<View>(R.id.filter_language).performClick()
        // The sheet's list is laid out so its first holder exists; that first entry must read
        // "French".
        val languages = home.sheet<PickSingleChoiceFragment>().requireView().findViewById<RecyclerView>(R.id.list).layOut()
        assertEquals("French", (languages.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        languages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs the work the pick posted, so the filtered search is issued before the titles are
        // counted.
        idle()
        assertEquals(setOf("$token Waiter", "$token Cook", "$token Driver"), list.titles(3))

        // Category: Retail (name 2), picked among the chips of the sheet.
        pickChip(home, R.id.filter_category, "Retail")
        assertEquals(setOf("$token Waiter", "$token Cook"), list.titles(2))
        assertEquals(true, home.findViewById<Chip>(R.id.filter_category).isChecked)

        // Location: Lyon (the sheet's own geocoding is replaced by its result).
        home.findViewById<View>(R.id.filter_location).performClick()
        idle()
        val location = home.sheet<InputLocationFragment>()
        // Given coordinates 45.75, 4.85, close to Waiter's and Cook's; Driver (48.85, 2.35) was
        // already filtered out, so the set stays at two.
        location.selectedAddress = Address(Locale.FRANCE).apply { latitude = 45.75; longitude = 4.85; locality = "Lyon" }
        location.requireView().findViewById<View>(R.id.next).performClick()
        idle()
        assertEquals(setOf("$token Waiter", "$token Cook"), list.titles(2))

        // Contract: Permanent contract (CDI).
        pickChip(home, R.id.filter_contract, "Permanent contract")
        // Cook's CDD contract falls out, leaving only the CDI offer.
        assertEquals(setOf("$token Waiter"), list.titles(1))
    }

    /**
     * Opens the filter's chip sheet, clicks the one chip whose text equals label (single throws if
     * there is none or more than one) and confirms with next. An idle after each step lets the
     * sheet appear and the filter apply.
     */
    private fun pickChip(home: HomeActivity, filter: Int, label: String) {
        home.findViewById<View>(filter).performClick()
        idle()
        val sheet = home.sheet<PickChipsSheet>()
        val group = sheet.requireView().findViewById<ChipGroup>(R.id.group)
        (0 until group.childCount).map { group.getChildAt(it) as Chip }.single { it.text == label }.performClick()
        sheet.requireView().findViewById<View>(R.id.next).performClick()
        idle()
    }

    @Test
    fun opensAnOfferWishlistsItAndStartsApplying() {
        // One offer with every field the detail screen shows; single() gives its code.
        val code = offers(
            CreateOffer(title = "$token Barman", company_name = "Le Zinc", city = "Lyon", contract_type = "CDI",
                candidate_experience = "none", pay_min = 25000, pay_max = 30000, description = "Serve our guests.")
        ).single()
        Accounts.candidate()
        CandidateHome.serverConfig()
        val home = CandidateHome.open()
        val list = search(home)
        // The row must be laid out before its holder can be clicked.
        list.titles(1)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(OfferDetailActivity::class.java.name, started.component!!.className)

        val detail = Robolectric.buildActivity(OfferDetailActivity::class.java, started).setup().get()
        // The details are in once the waitingInfo view is hidden.
        waitFor("the offer's details") { detail.findViewById<View>(R.id.waitingInfo).takeUnless { it.isVisible } }
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("$token Barman", text(R.id.title))
        assertEquals("Le Zinc", text(R.id.company_name))
        assertEquals("Permanent contract", text(R.id.contract_type))
        assertEquals("No experience", text(R.id.experience))
        // Built from pay_min 25000 and pay_max 30000, joined by an en dash and followed by "EUR
        // per year".
        assertEquals("25000 – 30000 EUR per year", text(R.id.salary))
        assertEquals("Serve our guests.", text(R.id.description))
        assertEquals(code, text(R.id.job_code))

        val add = detail.findViewById<View>(R.id.add_wishlist)
        add.performClick()
        // Checked on the server: the wishlist must hold an item with this code.
        waitFor("the offer in the wishlist") { runBlocking { getWishList()!!.items }.singleOrNull { it.jobCode == code } }
        waitFor("the button to go") { add.takeUnless { it.isVisible } }
        // This candidate is new, so the wishlist holds only this item, and its state must be
        // "pending".
        assertEquals("pending", runBlocking { getWishList()!!.items.single().state })

        detail.findViewById<View>(R.id.apply_job).performClick()
        val apply = shadowOf(detail).nextStartedActivity
        assertEquals("com.renralio.interview.ApplyToJobActivity", apply.component!!.className)
        // The offer travels to the application screen as a parcelable WishlistItem under the
        // "offer" key.
        assertEquals(code, apply.getParcelableExtra<WishlistItem>("offer")!!.jobCode)
    }
}
