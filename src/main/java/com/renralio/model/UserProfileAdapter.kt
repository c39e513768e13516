/*
 * Converts UserProfile to and from the JSON string Moshi reads and writes, using each constant's
 * own name.
 */
package com.renralio.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UserProfileAdapter {
    @ToJson
    fun toJson(profil: UserProfile): String {
        return when (profil) {
            UserProfile.recruiter -> "recruiter"
            UserProfile.candidate -> "candidate"
        }
    }

    @FromJson
    fun fromJson(string: String): UserProfile {
        // Any other value, such as a missing role or "Recruiter" with a capital letter, maps to
        // candidate instead of failing.
        return when (string) {
            "recruiter" -> UserProfile.recruiter
            "candidate" -> UserProfile.candidate
            else -> UserProfile.candidate
        }
    }
}
