/*
 * Shows the recruiter's meeting calendar. The screen observes the view model's meeting list, feeds
 * it to a CalendarAdapter built for the recruiter profile, and switches between the list and an
 * empty-state view. Tapping join fetches the meeting for the other participant off the main
 * thread, then opens the in-meeting screen with the response and that user as extras.
 */
package com.renralio.meeting

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.renralio.R
import com.renralio.databinding.ActivityRecruiterCalendarBinding
import com.renralio.getMeeting
import com.renralio.livechat.InMeetingActivity
import com.renralio.model.UserProfile

import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecruiterCalendar : AppCompatActivity(R.layout.activity_recruiter_calendar) {

    private val viewModel by lazy {

        // The factory ignores modelClass and always builds a CalendarViewModel, so the unchecked
        // cast holds only because get asks for that class.
        val viewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CalendarViewModel() as T
            }
        }

        ViewModelProvider(this, viewModelProviderFactory).get(CalendarViewModel::class.java)
    }

    private val binding by lazy { ActivityRecruiterCalendarBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.appbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        val adapter = CalendarAdapter(UserProfile.recruiter) { otherUser ->
            lifecycleScope.launch {
                // getMeeting runs on the IO dispatcher. The launch is tied to the activity's
                // lifecycleScope, so it is cancelled if the activity is destroyed before the
                // result arrives.
                val meetingResponse = withContext(Dispatchers.IO) {
                    getMeeting(otherUser.id)
                }

                startActivity(
                    Intent(this@RecruiterCalendar, InMeetingActivity::class.java)
                        .putExtra("meetingResponseKey", meetingResponse)
                        .putExtra("otherUser", otherUser)
                )
            }
        }

        binding.calendar.adapter = adapter

        viewModel.meetingCalendar.observe(this) { meetings ->
            adapter.submitList(meetings)
            // Both visibilities are set on each emission: an empty list hides the calendar and
            // shows the empty view, and a non-empty list does the reverse.
            binding.empty.visibility = if (meetings.isEmpty()) View.VISIBLE else View.GONE
            binding.calendar.visibility = if (meetings.isEmpty()) View.GONE else View.VISIBLE

            binding.emptyText.setText(R.string.empty_recruiter_meeting)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, whatever its id, finishes the activity.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
