/*
 * Checks the company screen against the server. A company is added for the signed-in identity, and
 * the screen is polled until it shows the name. Then the description row opens an editor, and the
 * typed text is saved and read back, first from the server and then from the screen.
 */
package com.renralio.recruiter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.amplifyframework.core.Amplify
import com.renralio.R
import com.renralio.addRecruiterCompany
import com.renralio.extentions.identityId
import com.renralio.getCompany
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompanyInformationsTest {

    /** The company screen shows the server's company and saves a new description there. */
    @Test
    fun editsTheCompanyDescription() {
        Recruiters.signUp("company")
        // The identity of the account just signed up owns the company; identityId()!! throws if no
        // identity is signed in.
        runBlocking { addRecruiterCompany("Cafe Bleu", Amplify.Auth.identityId()!!) }
        val activity = Robolectric.buildActivity(EditCompanyInformations::class.java).setup().get()
        Recruiters.waitFor { activity.findViewById<TextView>(R.id.name_field)?.text?.toString() == "Cafe Bleu" }
        // The screen shows "--" for a company created with no description.
        assertEquals("--", activity.findViewById<TextView>(R.id.description_field).text.toString())

        activity.findViewById<View>(R.id.description_field).performClick()
        // The name field going away shows that the editor has replaced the company view.
        Recruiters.waitFor { activity.findViewById<View>(R.id.name_field) == null }
        activity.findViewById<EditText>(R.id.field).setText("The best coffee of Lyon")
        activity.findViewById<View>(R.id.next).performClick()
        // The server is polled first; then the screen must show the same text once it returns.
        Recruiters.waitFor { runBlocking { getCompany() }?.description == "The best coffee of Lyon" }
        Recruiters.waitFor { activity.findViewById<TextView>(R.id.description_field)?.text?.toString() == "The best coffee of Lyon" }
    }
}
