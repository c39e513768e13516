/*
 * Extension functions turn a SearchedJob into display text for a subtitle and a full address.
 */
package com.renralio.model

import java.util.Locale

fun SearchedJob.subTitle(): String {
    return "$companyName • $city"
}

fun SearchedJob.displayAddress(): String {
    // Null parts are dropped, and the country code becomes its localized country name.
    return listOfNotNull(
        street,
        city,
        zipCode,
        Locale("", country).getDisplayCountry(Locale.getDefault()),
    ).joinToString()
}
