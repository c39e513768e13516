/*
 * Shows a meeting banner in a chat, driven by a MeetingBannerState. bindState picks one private
 * binder per state. Each binder writes visibility, the two circular avatars, colours, texts and,
 * where shown, the action button on the same ChatMeetingBannerBinding. Each binder also sets the
 * root background and title colour itself, so binding a plain state replaces the gradient look
 * that the JoinMeeting state applies. Only the JoinMeeting button does remote work: it fetches the
 * meeting off the main thread, then opens InMeetingActivity.
 */
package com.renralio.messages

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import coil.load
import coil.transform.CircleCropTransformation
import com.renralio.R
import com.renralio.databinding.ChatMeetingBannerBinding
import com.renralio.extentions.dateTimeFromString
import com.renralio.extentions.getThemeColor
import com.renralio.getMeeting
import com.renralio.livechat.InMeetingActivity
import com.renralio.meeting.CandidateChooseTimeslot
import com.renralio.model.CalendarItem
import com.renralio.model.User
import com.renralio.smallImage
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry point for the banner. The lifecycle scope and the other user's id are used only by the
 * JoinMeeting branch.
 */
fun ChatMeetingBannerBinding.bindState(
        lifecycleScope: LifecycleCoroutineScope,
        state: MeetingBannerState,
        otherUserId: String
) {
        when (state) {
                is MeetingBannerState.PendingCandidateChoice -> bindWaitingCandidate(this, state)
                is MeetingBannerState.ChooseTimeslot -> bindChooseTimeslot(this, state.slots)
                is MeetingBannerState.Confirmed -> bindConfirmed(this, state)
                is MeetingBannerState.JoinMeeting -> {
                        // The other participant is the candidate if their id matches, otherwise the recruiter
                        val user = state.slot.candidate.takeIf { it.id == otherUserId }
                                ?: state.slot.recruiter
                        // The participant chosen above is passed on as the other user, both for
                        // the meeting lookup and as an extra for the meeting screen.
                        bindJoinMeeting(this, lifecycleScope, user, state.slot)
                }
                else -> {
                        // Any state not matched above hides the whole banner, so it takes no
                        // layout space.
                        root.visibility = View.GONE
                }
        }
}

/**
 * Shows the avatars of the first slot only, and the whole list goes to the chooser. Slots must not
 * be empty, because first() throws NoSuchElementException on an empty list. Unlike the other
 * binders, the candidate's picture goes in the "mine" view and the recruiter's in "other".
 */
private fun bindChooseTimeslot(binding: ChatMeetingBannerBinding, slots: List<CalendarItem>) {
        binding.root.visibility = View.VISIBLE
        binding.action.visibility = View.VISIBLE
        binding.mine.load(slots.first().candidate.picture?.smallImage()) {
                transformations(CircleCropTransformation())
        }
        binding.other.load(slots.first().recruiter.picture?.smallImage()) {
                transformations(CircleCropTransformation())
        }
        binding.action.setBackgroundResource(R.drawable.button_gradient)
        binding.action.setTextColor(binding.title.context.getThemeColor(R.attr.colorOnSecondary))
        binding.title.setTextColor(
                ContextCompat.getColor(binding.title.context, R.color.textColorPrimary)
        )
        binding.root.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.paleGrey)
        )
        binding.title.setText(R.string.chat_meeting_banner_choose_timeslot_title)
        binding.subtitle.setText(R.string.chat_meeting_banner_choose_timeslot_subtitle)
        binding.action.setText(R.string.chat_meeting_banner_choose_timeslot_action)
        // The click opens the timeslot chooser with every slot, not only the first.
        binding.action.setOnClickListener {
                it.context.startActivity(
                        CandidateChooseTimeslot.createIntent(it.context, slots)
                )
        }
}

/**
 * Shows that the candidate has not picked a slot yet, so no action button is shown.
 */
private fun bindWaitingCandidate(
        binding: ChatMeetingBannerBinding,
        state: MeetingBannerState.PendingCandidateChoice
) {
        binding.root.visibility = View.VISIBLE
        binding.action.visibility = View.GONE
        binding.mine.load(state.slot.recruiter.picture?.smallImage()) {
                transformations(CircleCropTransformation())
        }
        binding.other.load(state.slot.candidate.picture?.smallImage()) {
                transformations(CircleCropTransformation())
        }
        binding.action.setBackgroundResource(R.drawable.button_gradient)
        binding.action.setTextColor(binding.title.context.getThemeColor(R.attr.colorOnSecondary))
        binding.title.setTextColor(
                ContextCompat.getColor(binding.title.context, R.color.textColorPrimary)
        )
        // setBackgroundColor replaces any gradient drawable the JoinMeeting state may have set on
        // the root.
        binding.root.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.paleGrey)
        )
        binding.title.setText(R.string.chat_meeting_banner_waiting_candidate_title)
        binding.subtitle.setText(R.string.chat_meeting_banner_waiting_candidate_subtitle)
}

/**
 * Shows a confirmed meeting as its date in the title and its time range in the subtitle.
 */
private fun bindConfirmed(binding: ChatMeetingBannerBinding, state: MeetingBannerState.Confirmed) {
        binding.root.visibility = View.VISIBLE
        binding.action.visibility = View.GONE
        binding.mine.load(state.slot.recruiter.picture?.smallImage()) {
                transformations(CircleCropTransformation())
        }
        binding.other.load(state.slot.candidate.picture?.smallImage()) {
                transformations(CircleCropTransformation())
        }

        binding.action.setBackgroundResource(R.drawable.button_gradient)
        binding.action.setTextColor(binding.title.context.getThemeColor(R.attr.colorOnSecondary))
        binding.title.setTextColor(
                ContextCompat.getColor(binding.title.context, R.color.textColorPrimary)
        )

        binding.root.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.paleGrey)
        )

        val date = state.slot.date.dateTimeFromString()
        // The pattern gives the full weekday name, a two-digit day and the full month name, in the
        // default locale.
        binding.title.setText(DateTimeFormatter.ofPattern("EEEE dd MMMM").format(date))
        // The end time is the start plus duration minutes, and only times are shown. For example,
        // 14:00 with 45 gives "14:00 - 14:45", and 23:30 with 60 gives "23:30 - 00:30".
        binding.subtitle.setText("${date.toLocalTime()} - ${date.plusMinutes(
                state.slot.duration.toLong()
        ).toLocalTime()}")
}

/**
 * Styles the banner in its inverted look: a gradient root, theme-coloured title and disabled-style
 * button background. Its button starts the meeting with the given user.
 */
private fun bindJoinMeeting(
        binding: ChatMeetingBannerBinding,
        lifecycleScope: LifecycleCoroutineScope,
        otherUser: User,
        slot: CalendarItem
) {
        binding.root.visibility = View.VISIBLE
        binding.action.visibility = View.VISIBLE
        binding.mine.load(slot.recruiter.picture?.smallImage()) {
                transformations(CircleCropTransformation())
        }
        binding.other.load(slot.candidate.picture?.smallImage()) {
                transformations(CircleCropTransformation())
        }
        binding.action.setBackgroundResource(R.drawable.button_gradient_disabled)
        binding.root.setBackgroundResource(R.drawable.gradient_background)
        binding.action.setTextColor(
                ContextCompat.getColor(binding.title.context, R.color.colorPrimary)
        )
        binding.title.setTextColor(binding.title.context.getThemeColor(R.attr.colorOnSecondary))
        binding.title.setText(R.string.chat_meeting_banner_join_meeting_title)
        binding.subtitle.setText(R.string.chat_meeting_banner_join_meeting_subtitle)
        binding.action.setText(R.string.chat_meeting_banner_join_meeting_action)
        binding.action.setOnClickListener {
                // The coroutine runs in the lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed and then no activity is started. Each tap launches its
                // own fetch.
                lifecycleScope.launch {
                        // getMeeting runs on the IO dispatcher. Execution then returns to the
                        // scope's dispatcher before startActivity is called.
                        val meetingResponse = withContext(Dispatchers.IO) {
                                getMeeting(otherUser.id)
                        }
                        // The meeting response and the other user travel as extras under the keys
                        // "meetingResponseKey" and "otherUser".
                        binding.root.context.startActivity(
                                Intent(binding.root.context, InMeetingActivity::class.java)
                                        .putExtra("meetingResponseKey", meetingResponse)
                                        .putExtra("otherUser", otherUser)
                        )
                }
        }
}
