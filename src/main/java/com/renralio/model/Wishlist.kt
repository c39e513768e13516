/*
 * Extension helpers on WishlistItem: one converts it into a RecruiterOffer, filling the fields a
 * wishlist item lacks with null, empty or default values, and the others build display strings.
 */
package com.renralio.model

fun WishlistItem.toRecruiterOffer(): RecruiterOffer {
    return RecruiterOffer(
        pay_min,
        active,
        contract_type,
        startDate,
        pay_max,
        description,
        title,
        null,
        null,
        null,
        country,
        null,
        city,
        zipCode,
        street,
        companyName,
        companyDescription,
        companyPicture,
        "",
        "",
        listOf(),
        jobCode,
        null,
        null,
        RecruiterOfferDetail(),
        share_picture,
        offer_url
    )
}

val WishlistItem.jobLocation: String
    get() {
        // Blank parts are dropped, so an empty street with zip code 75001, city Paris and country
        // FR gives "75001, Paris, FR".
        return listOf(street, zipCode, city, country)
            .filter { it.isNotBlank() }
            .joinToString()
    }

val WishlistItem.calendarTitle: String
    get() {
        return "$title • ${
            listOf(zipCode, city).filter { it.isNotBlank() }.joinToString(" ")
        }"
    }

fun WishlistItem.subtext(): String = "$companyName • $city • $jobCode"
