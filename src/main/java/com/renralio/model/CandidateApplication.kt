/*
 * Builds the subtitle text shown for a job candidate and maps recruiter states to the string
 * resources that subtitle uses.
 */
package com.renralio.model

import android.annotation.SuppressLint
import android.content.Context
import com.renralio.R
import com.renralio.extentions.timeAgo

@SuppressLint("StringFormatInvalid")
fun JobCandidate.layoutSubtitle(context: Context, hasBadges: Boolean): String {
    // Without a recommandation, the text starts as the submit time ago; with one, it starts empty.
    var interviewComment = if (recommandation == null) submitDate.submit.timeAgo() else ""
    if (!hasBadges) {
        // The state's string gets the time-ago text as its format argument.
        interviewComment = context.getString(recruiterState.toResId(), interviewComment)
        // With a recommandation, every bullet is stripped and a single leading " • " is added.
        interviewComment = if (recommandation != null) " • ${interviewComment.replace("•", "").trim()}" else interviewComment
    } else
        interviewComment = " • $interviewComment"
    return interviewComment
}

/**
 * The when is an expression over the enum, so adding a RecruiterState without a branch here stops
 * compilation.
 */
fun RecruiterState.toResId(): Int {
    return when (this) {
        RecruiterState.new_ -> R.string.candidate_interview_state_new
        RecruiterState.shortlist -> R.string.candidate_interview_state_shortlist
        RecruiterState.wait_reject -> R.string.candidate_interview_state_wait_reject
        RecruiterState.rejected -> R.string.candidate_interview_state_rejected
        RecruiterState.view -> R.string.empty
        RecruiterState.undefined -> R.string.candidate_interview_state_view
        RecruiterState.to_recruit -> R.string.empty
        RecruiterState.recruited -> R.string.candidate_interview_state_to_recruit
    }
}
