/*
 * Parcelable postal location whose string form is a comma-separated address.
 */
package com.renralio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    val city: String,
    val zip_code: String,
    val country: String,
    val street: String
): Parcelable {

    /**
     * The order is street, zip code, city, country, joined with ", ".
     */
    override fun toString(): String {
        return listOf(street, zip_code, city, country).joinToString()
    }
}
