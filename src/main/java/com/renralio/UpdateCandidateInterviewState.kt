/*
 * Carries one RecruiterState value as the only field of a data class.
 */
package com.renralio

import com.renralio.model.RecruiterState

data class UpdateCandidateInterviewState(val recruiter_state: RecruiterState)
