/*
 * Describes one job offer saved to a wishlist, read from JSON by Moshi and passed between Android
 * components as a Parcelable. Properties without a Json annotation use their own snake_case names
 * as keys. Every parameter has a default, so WishlistItem() builds an empty offer priced in EUR
 * per year with zero pay bounds.
 */
package com.renralio.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and restores every constructor property, including the mutable state as it
 * currently stands, so the nested User and OfferDetails types must be parcelable as well.
 */
@Parcelize
data class WishlistItem(
    val title: String = "",
    val description: String = "",
    val candidate_graduation: String = "",
    @Json(name = "candidate_qualification") val candidateQualification: String = "",
    val candidate_experience: String = "",
    @Json(name = "company_name") val companyName: String = "",
    @Json(name = "company_picture") val companyPicture: String = "",
    @Json(name = "company_description") val companyDescription: String = "",
    val tags: List<Int>? = null,
    val contract_type: String = "",
    val pay_currency: String = "EUR",
    val pay_period: String = "year",
    val pay_max: Int = 0,
    val pay_min: Int = 0,
    val street: String = "",
    @Json(name = "zip_code") val zipCode: String = "",
    val country: String = "",
    val city: String = "",
    @Json(name = "start_date") val startDate: String = "",
    @Json(name = "offer_created") val createdDate: String = "",
    var state: String? = null,
    @Json(name = "wishlist_state") val wishlistState: String? = null,
    val recruiter: User? = null,
    val share_picture: String? = null,
    val offer_url: String? = null,
    val details: OfferDetails? = null,
    @Json(name = "job_code") val jobCode: String = "",
    val active: Boolean = true
) : Parcelable
