/*
 * Models entries in a list of offers: either a candidate offer with display data and an optional
 * state, or the single Explore entry. A candidate's default starting date comes from a fixed
 * instant read in the device's time zone, so that day can differ between zones.
 */
package com.renralio.model

import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

sealed class Offer : Serializable {

    data class CandidateOffer(
        val logo: Int,
        val title: String,
        val location: String,
        val state: OfferState?,
        val description: String = "",
        val startingDate: LocalDate = Instant.ofEpochMilli(1588370400000).atZone(ZoneId.systemDefault()).toLocalDate()
    ) : Offer(), Serializable

    object Explore : Offer()
}
