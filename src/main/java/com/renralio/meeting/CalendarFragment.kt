/*
 * Shows the candidate's meeting calendar from an activity-scoped view model, switching between the
 * list and an empty state whenever the observed list changes. Tapping an entry fetches that user's
 * meeting off the main thread, then opens the in-meeting screen carrying the response and the user
 * as extras.
 */
package com.renralio.meeting

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.renralio.R
import com.renralio.databinding.FragmentCandidateCalendarBinding
import com.renralio.getMeeting
import com.renralio.livechat.InMeetingActivity
import com.renralio.model.UserProfile
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarFragment : Fragment(R.layout.fragment_candidate_calendar) {

  /**
   * Scoped to the activity, so the calendar data is shared with its other fragments and outlives
   * this fragment's view.
   */
  private val viewModel: CalendarViewModel by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = FragmentCandidateCalendarBinding.bind(view)
    binding.appbar.applyInsetter {
      type(statusBars = true) { padding() }
    }
    val adapter = CalendarAdapter(UserProfile.candidate) { otherUser ->
      lifecycleScope.launch {
        val meetingResponse = withContext(Dispatchers.IO) {
          getMeeting(otherUser.id)
        }
        startActivity(
          Intent(view.context, InMeetingActivity::class.java)
            .putExtra("meetingResponseKey", meetingResponse)
            .putExtra("otherUser", otherUser as Parcelable)
        )
      }
    }
    binding.calendar.adapter = adapter
    // Tied to viewLifecycleOwner so the binding is never touched after the view is destroyed.
    viewModel.meetingCalendar.observe(viewLifecycleOwner) { list ->
      binding.empty.isVisible = list.isEmpty()
      binding.calendar.isVisible = list.isEmpty().not()
      binding.emptyText.setText(R.string.empty_candidate_meeting)
      adapter.submitList(list)
    }
  }
}

/**
 * Both colors are resource ids resolved against this view's context; isNow false picks
 * colorDefault.
 */
fun TextView.setColorIfNow(isNow: Boolean, colorIfNow: Int, colorDefault: Int) =
  setTextColor(ContextCompat.getColor(context, if (isNow.not()) colorDefault else colorIfNow))
