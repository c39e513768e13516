package com.renralio.signin.util

import com.renralio.signin.R
import kotlin.text.isBlank

/**
 * Checks that the password has a minimum length and contains the required character classes.
 * Returns the string resource of the first failed rule, or null if the password is OK.
 */
fun passwordCheckPolicyAndReturnError(
    password: String,
    passwordRepeat: String
): Int? {
    // Check empty password field
    if (password.isBlank()) {
        // A blank password gets the same error as a short one, so whitespace-only input of any
        // length is rejected here.
        return R.string.enter_your_password_error_length
    }
    // Check length of password
    if (password.length < 8) {
        return R.string.enter_your_password_error_length
    }

    // Check if the contain required number of different character classes
    val containsUpper = password.contains("[A-Z]".toRegex()) // upper case
    if (!containsUpper) {
        return R.string.enter_your_password_error_uppercase
    }

    val containsLower = password.contains("[a-z]".toRegex()) // lower case
    if (!containsLower) {
        return R.string.enter_your_password_error_lowercase
    }

    val containsNumber = password.contains("[0-9]".toRegex()) // numbers
    if (!containsNumber) {
        return R.string.enter_your_password_error_number
    }

    // This class covers ASCII punctuation. ${'$'} puts a literal dollar sign into the raw string.
    val containsSpecialCharacter = password.contains("""[!"#${'$'}%&'()*+,-./:;<=>?@\[\]^_`{|}~\\]""".toRegex())
    if (!containsSpecialCharacter) {
        return R.string.enter_your_password_error_special_char
    }

    // A mismatch is reported only once the repeat field has input and every policy rule has
    // passed.
    if (passwordRepeat.isNotBlank() && !passwordCheckEquality(password, passwordRepeat)) {
        return R.string.enter_your_password_confirmation_field
    }

    // Passed all requirement
    return null
}

/**
 * Function to check for equality of two passwords
 */
fun passwordCheckEquality(
    password: String,
    passwordRepeat: String
): Boolean {
    return password == passwordRepeat
}
