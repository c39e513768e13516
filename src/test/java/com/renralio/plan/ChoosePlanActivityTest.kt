/*
 * Walks a recruiter from the home screen to ChoosePlanActivity and through its WebView portal.
 * Redirect handling is exercised by calling the WebView client's doUpdateVisitedHistory directly
 * with chosen URLs. The account's final state is read through getAuthUser.
 */
package com.renralio.plan

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renralio.R
import com.renralio.getAuthUser
import com.renralio.recruiter.RecruiterHomeActivity
import com.renralio.recruiter.Recruiters
import com.renralio.recruiterHome
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChoosePlanActivityTest {

    /** From the home's paywall, the chosen plan's portal link is loaded and its success redirect closes the screen. */
    @Test
    fun loadsThePortalAndWatchesForTheSuccessRedirect() {
        Recruiters.signUp("plans")
        Recruiters.offer()
        val home = Robolectric.buildActivity(
            RecruiterHomeActivity::class.java,
            ApplicationProvider.getApplicationContext<android.content.Context>().recruiterHome()
        ).setup().get()
        // Waits for the home to list the offer created above before the add button is tapped.
        Recruiters.waitFor { home.findViewById<RecyclerView>(R.id.offers).adapter!!.itemCount == 1 }
        home.findViewById<View>(R.id.add).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ChoosePlanActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(ChoosePlanActivity::class.java, intent).setup()
        val plans = controller.get()
        plans.findViewById<View>(R.id.plan_monthly).performClick()
        plans.findViewById<View>(R.id.select_plan).performClick()
        val web = plans.findViewById<WebView>(R.id.webview)
        Recruiters.waitFor { web.visibility == View.VISIBLE }
        val url = shadowOf(web).lastLoadedUrl
        // Fetches the loaded URL over the network and checks that the page is for the monthly plan
        // picked above.
        assertTrue(URL(url).readText().contains("Subscription (monthly)"))

        // A further page under the portal URL leaves the screen open, whereas the renralio
        // subscription.success address below finishes it with RESULT_OK.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "$url/next", false)
        assertFalse(plans.isFinishing)
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "renralio://subscription.success?id=1", false)
        assertTrue(plans.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(plans).resultCode)
        // The billing stand-in answers unpaid: the account stays on the free plan.
        assertFalse(runBlocking { getAuthUser()!!.premiumUser })
    }
}
