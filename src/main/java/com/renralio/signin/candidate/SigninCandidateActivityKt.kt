/*
 * Lookup helpers for PhoneCountry lists.
 */
@file:JvmName("SigninCandidateActivityKt")

package com.renralio.signin.candidate

import java.util.Locale

/**
 * A device country "de" matches "DE"; with no match the first entry is used, and an empty list
 * throws.
 */
internal fun List<PhoneCountry>.getDefaultPrefix(): String = getByCountry(Locale.getDefault().country)?.prefix ?: this.first().prefix

internal fun List<PhoneCountry>.getByCountry(country: String): PhoneCountry? {
    for (phoneCountry in this) {
        if (phoneCountry.countryISO.equals(country, true)) {
            return phoneCountry
        }
    }
    return null
}
