/*
 * Holds one user's account data as an immutable value that Android can pass between components as
 * a Parcelable.
 */
package com.renralio.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Every field but name, email, picture and phone has a default, so callers must pass those four;
 * Moshi reads searchTimes from the search_time key.
 */
@Parcelize
data class User(
    val id: String = "",
    val username: String = "",
    val verified: Boolean = true,
    val profile: UserProfile = UserProfile.candidate,
    val name: String,
    val email: String?,
    val picture: String?,
    val phone: String?,
    val subTopics: List<String> = emptyList(),
    val premiumUser: Boolean = false,
    val availabilities: List<Availability> = emptyList(),
    val student: Boolean = false,

    @Json(name = "search_time")
    val searchTimes: List<SearchTime> = emptyList(),
) : Parcelable
