/*
 * Drives EditPasswordActivity through fill(), which types all three fields and presses save. Two
 * checks are local and are asserted at once: the length check and the confirmation check. Two need
 * the server and are waited for: a wrong old password, and a correct change, after which only the
 * new password signs in.
 */
package com.renralio.recruiter

import android.view.View
import android.widget.EditText
import com.renralio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditPasswordActivityTest {

    /**
     * confirm defaults to new, so only the mismatch case passes it. Each call presses save.
     */
    private fun fill(activity: EditPasswordActivity, old: String, new: String, confirm: String = new) {
        activity.findViewById<EditText>(R.id.old_password).setText(old)
        activity.findViewById<EditText>(R.id.new_password).setText(new)
        activity.findViewById<EditText>(R.id.confirm_password).setText(confirm)
        activity.findViewById<View>(R.id.save).performClick()
    }

    /** A weak or unconfirmed new password and a wrong old one are refused; the right one changes it. */
    @Test
    fun changesThePassword() {
        val email = Recruiters.signUp("password")
        val activity = Robolectric.buildActivity(EditPasswordActivity::class.java).setup().get()
        val newField = activity.findViewById<EditText>(R.id.new_password)
        val oldField = activity.findViewById<EditText>(R.id.old_password)

        // "short" fails the length check. The error is read at once, without waiting, on the
        // new-password field.
        fill(activity, Recruiters.PASSWORD, "short")
        assertEquals(activity.getString(R.string.enter_your_password_error_length), newField.error.toString())
        // The two entries differ only in the last character, so the confirmation error is also set
        // on the new-password field.
        fill(activity, Recruiters.PASSWORD, "N3wPassw0rd!", "N3wPassw0rd?")
        assertEquals(activity.getString(R.string.enter_your_password_confirmation_field), newField.error.toString())

        // A wrong old password must be checked by the server, so the test waits for the error, and
        // the screen stays open.
        fill(activity, "Wrong0ld!", "N3wPassw0rd!")
        Recruiters.waitFor { oldField.error != null }
        assertEquals(activity.getString(R.string.update_password_error), oldField.error.toString())
        assertFalse(activity.isFinishing)

        fill(activity, Recruiters.PASSWORD, "N3wPassw0rd!")
        Recruiters.waitFor { activity.isFinishing }
        // After the change, the old password no longer signs in; runCatching turns the thrown
        // failure into a result.
        assertTrue(runCatching { Recruiters.signIn(email, Recruiters.PASSWORD) }.isFailure)
        // This throws, and so fails the test, if the new password does not sign in.
        Recruiters.signIn(email, "N3wPassw0rd!")
    }
}
