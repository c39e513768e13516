/*
 * Holds one candidate's application to a job: recruiter state, identity, feedback, submit date,
 * interview questions and contact permission. Json annotations map the snake_case keys to these
 * properties, and Parcelize lets instances pass between Android components. Every property has a
 * default, so an instance can be built with no arguments.
 */
package com.renralio.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobCandidate(
        /**
         * The recruiter's state regarding this job candidate
         */
        @Json(name = "recruiter_state")
        val recruiterState: RecruiterState = RecruiterState.undefined,
        val picture: String? = "",
        val name: String = "",
        @Json(name = "user_id")
        val userId: String = "",
        val feedbacks: Feedback = Feedback(),
        @Json(name = "submit_date")
        val submitDate: SubmitDate = SubmitDate(),
        val questions: List<InterviewQuestion> = emptyList(),
        @Json(name = "can_contact")
        val canBeContacted: Boolean = false,

        val candidate: User? = null,
        val recommandation: Recommandation? = null
): Parcelable
