/*
 * Names the two roles a user can hold.
 */
package com.renralio.model

enum class UserProfile {
    recruiter,
    candidate
}
