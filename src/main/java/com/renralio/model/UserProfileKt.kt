/*
 * Builds a User from an AmazonProfile's name/value attributes, and the profile attribute chooses
 * which verification flag and contact field are read. Availability and search-time strings map to
 * enum constants ignoring case, and unmatched ones are dropped.
 */
package com.renralio.model

import com.amplifyframework.core.Amplify
import com.renralio.extentions.currentUserId
import kotlinx.coroutines.runBlocking

fun AmazonProfile.toUser(): User {
    // Anything but exactly "recruiter", including a missing attribute, gives candidate.
    val userProfile = if (user["profile"] == "recruiter") UserProfile.recruiter else UserProfile.candidate
    val verified = when (userProfile) {
        // toBoolean is true only for "true" in any case, so a missing attribute, read as "null",
        // gives false.
        UserProfile.recruiter -> user["email_verified"].toBoolean()
        else -> user["phone_number_verified"].toBoolean()
    }
    val email = when (userProfile) {
        UserProfile.recruiter -> user["email"]
        else -> null
    }

    val phone = when (userProfile) {
        UserProfile.candidate -> user["custom:user_phone"]
        else -> null
    }

    // runBlocking makes the calling thread wait for the Amplify id. A missing custom:user_plan
    // reads as "null", not "free", so that user counts as premium.
    return User(
        id = runBlocking { Amplify.Auth.currentUserId() },
        username = user.Username,
        verified = verified,
        profile = userProfile,
        name = user["name"],
        email = email,
        phone = phone,
        picture = user["picture"],
        subTopics = user.getList("custom:sub_topics"),
        premiumUser = user["custom:user_plan"] != "free",
        availabilities = user.getList("availabilities").mapNotNull { it.toAvailability() },
        student = user["student"].toBoolean(),
        searchTimes = user.getList("search_time").mapNotNull { it.toSearchTime() }
    )
}

// A missing attribute yields the string "null"
operator fun AmazonUser.get(attributeName: String): String {
    val attribute = this.UserAttributes.find { it.Name == attributeName }
    return attribute?.Value.toString()
}

fun AmazonUser.getList(attributeName: String): List<String> {
    val attribute = this.UserAttributes.find { it.Name == attributeName }
    // A missing attribute gives an empty list; one that is not a list makes the cast throw.
    return (attribute?.Value as List<String>?).orEmpty()
}

/**
 * Compares against each Availability constant name ignoring case and returns null when none match,
 * which lets mapNotNull drop unknown strings.
 */
fun String.toAvailability(): Availability? {
    for (availability in Availability.values()) {
        if (availability.name.lowercase() == lowercase()) {
            return availability
        }
    }

    return null
}

/**
 * Uses the same case-insensitive match as toAvailability, over the SearchTime constants.
 */
fun String.toSearchTime(): SearchTime? {
    for (searchTime in SearchTime.values()) {
        if (searchTime.name.lowercase() == lowercase()) {
            return searchTime
        }
    }

    return null
}
