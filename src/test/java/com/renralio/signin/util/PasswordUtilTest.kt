/*
 * Checks that the password policy reports only the first rule a password breaks, in this order:
 * length, uppercase, lowercase, digit, special character. It returns that rule's string resource
 * id, or null when all rules pass. The confirmation is checked only when it is not empty.
 */
package com.renralio.signin.util

import com.renralio.signin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PasswordUtilTest {

    @Test
    fun theFirstBrokenRuleIsReported() {
        // Eight spaces still get the length error, so blank input counts as too short.
        assertEquals(R.string.enter_your_password_error_length, passwordCheckPolicyAndReturnError("        ", ""))
        // "Ab1-xyz" has every character class but only 7 characters.
        assertEquals(R.string.enter_your_password_error_length, passwordCheckPolicyAndReturnError("Ab1-xyz", ""))
        assertEquals(R.string.enter_your_password_error_uppercase, passwordCheckPolicyAndReturnError("abc-12345", ""))
        assertEquals(R.string.enter_your_password_error_lowercase, passwordCheckPolicyAndReturnError("ABC-12345", ""))
        assertEquals(R.string.enter_your_password_error_number, passwordCheckPolicyAndReturnError("Abc-defgh", ""))
        assertEquals(R.string.enter_your_password_error_special_char, passwordCheckPolicyAndReturnError("Abc123456", ""))
        // A backslash counts as the special character.
        assertNull(passwordCheckPolicyAndReturnError("Abc12345\\", ""))
    }

    @Test
    fun aConfirmationIsComparedOnlyOnceTyped() {
        // An empty confirmation in the test above yields no confirmation error; here a typed one
        // must match exactly, and "Abc-1234" does not.
        assertNull(passwordCheckPolicyAndReturnError("Abc-12345", "Abc-12345"))
        assertEquals(R.string.enter_your_password_confirmation_field, passwordCheckPolicyAndReturnError("Abc-12345", "Abc-1234"))
    }
}
