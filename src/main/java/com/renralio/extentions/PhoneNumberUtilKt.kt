/*
 * Parses phone numbers with an empty default region and turns parse failures into an empty country
 * code or false instead of exceptions.
 */
package com.renralio.extentions

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

fun PhoneNumberUtil.getNationalNumber(phoneNumber: String): String? =
    if (phoneNumber.length > 1) getCountryCode(phoneNumber)?.let {
        // Drops as many characters as the code has: "+14155550100" gives "+1", leaving
        // "4155550100"; if parsing fails the code is "", so the whole number is returned.
        phoneNumber.subSequence(
            it.length, phoneNumber.length
        ).toString()
    } else null


fun PhoneNumberUtil.getCountryCode(phoneNumber: String): String = try {
    "+${parse(phoneNumber, "").countryCode}"
} catch (e: NumberParseException) {
    ""
}

fun PhoneNumberUtil.isValid(phoneNumber: String): Boolean = try {
    isValidNumber(parse(phoneNumber, ""))
} catch (e: NumberParseException) {
    false
}
