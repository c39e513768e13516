/*
 * Builds explicit Intents that name each target activity by a class-name string inside the
 * caller's own package, so renaming or moving an activity means updating its string here. Each
 * builder attaches its inputs as extras under fixed string keys. The two finishAndStart helpers
 * start the given Intent and then close the current activity.
 */
package com.renralio

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renralio.model.JobCandidate
import com.renralio.model.RecruiterOffer
import com.renralio.model.WishlistItem

/**
 * CLEAR_TASK takes effect only together with NEW_TASK; the pair empties the existing task so the
 * launcher activity starts as its only entry.
 */
fun Context.launcher(): Intent =
    Intent(Intent.ACTION_VIEW)
        .setClassName(packageName, "com.renralio.LauncherActivity")
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/**
 * putExtra takes these model objects only as Parcelable or Serializable values, and the receiving
 * screen must read them back under the same keys.
 */
fun Context.playerInterview(offer: RecruiterOffer, candidate: JobCandidate): Intent =
    Intent(Intent.ACTION_VIEW)
        .setClassName(packageName, "com.renralio.interview.InterviewPlayerActivity")
        .putExtra("offer", offer)
        .putExtra("candidate", candidate)

/**
 * setFlags replaces any earlier flags; with CLEAR_TOP, if ChatActivity is already in the task, the
 * activities above it are closed. The title extra is always sent and is empty by default.
 */
fun Context.chat(jobCode: String, otherUserId: String, title: String = ""): Intent =
    Intent(Intent.ACTION_VIEW)
        .setClassName(packageName, "com.renralio.messages.ChatActivity")
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putExtra("jobCode", jobCode)
        .putExtra("otherUserId", otherUserId)
        .putExtra("title", title)

fun Context.candidateHome(): Intent =
    Intent(Intent.ACTION_VIEW)
        .setClassName(packageName, "com.renralio.candidate.HomeActivity")
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

fun Context.recruiterHome(): Intent =
    Intent(Intent.ACTION_VIEW)
        .setClassName(packageName, "com.renralio.recruiter.RecruiterHomeActivity")
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

/**
 * Reuses candidateHome, keeping its CLEAR_TOP flag, and only adds the screen extra.
 */
fun Context.candidateSearchOffer(): Intent =
    candidateHome().putExtra("screen", "search")

fun Context.offerDetail(offer: WishlistItem): Intent =
    Intent(Intent.ACTION_VIEW)
        .setClassName(packageName, "com.renralio.candidate.OfferDetailActivity")
        .putExtra("offer", offer)

fun Context.applyToOffer(offer: WishlistItem): Intent =
    Intent(Intent.ACTION_VIEW)
        .setClassName(packageName, "com.renralio.interview.ApplyToJobActivity")
        .putExtra("offer", offer)

fun FragmentActivity.finishAndStart(intent: Intent) {
    startActivity(intent)
    finish()
}

/**
 * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
 */
fun Fragment.finishAndStart(intent: Intent) {
    startActivity(intent)
    requireActivity().finish()
}
