/*
 * Binds rows of a meeting calendar list: a sealed view-holder base with one holder for meeting
 * rows and one for month-year section headers, each inflating its own layout from the parent's
 * context. The meeting holder reads the calendar item inside an Item.Meeting. It switches the row
 * between a highlighted look while the meeting is happening now and a grey look otherwise, and
 * passes the other participant to a caller-supplied join callback. The avatar is loaded
 * asynchronously through Coil and cropped to a circle.
 */
package com.renralio.meeting

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.google.android.material.textview.MaterialTextView
import com.renralio.R
import com.renralio.extentions.dateTimeFromString
import com.renralio.mediumImage
import com.renralio.model.User
import com.renralio.model.UserProfile
import com.renralio.model.calendarTitle
import com.renralio.model.isNow

import java.time.format.TextStyle
import java.util.Locale

sealed class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class MeetingHolder constructor(parent: ViewGroup) : ItemViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_interview_meeting_now, parent, false)
    ) {

        private val weekday: MaterialTextView = itemView.findViewById(R.id.weekday)
        private val daynumber: MaterialTextView = itemView.findViewById(R.id.daynumber)
        private val meetingTime: MaterialTextView = itemView.findViewById(R.id.meeting_time)
        private val meetingTitle: MaterialTextView = itemView.findViewById(R.id.meeting_title)
        private val meetingDetails: MaterialTextView = itemView.findViewById(R.id.meeting_details)
        private val avatar: ImageView = itemView.findViewById(R.id.avatar)
        private val join: View = itemView.findViewById(R.id.join)
        private val roundedBackground: View = itemView.findViewById(R.id.rounded_background)

        /**
         * Every view property is set on both branches because holders are recycled, so a row that
         * was "now" must lose its gradient, tint, join button and colors when it is rebound to a
         * later meeting.
         */
        fun bind(meeting: Item.Meeting, currentUserProfile: UserProfile, onJoin: (User) -> Unit): Unit = with(meeting) {

            val now = calendarItem.isNow()
            roundedBackground.setBackgroundResource(
                if (now) R.drawable.rounded_rectangle_gradient
                else R.drawable.rounded_rectangle
            )

            if (!now) {
                roundedBackground.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(roundedBackground.context, R.color.paleGrey)
                )
            } else {
                // Clearing the tint lets the gradient drawable show its own colors instead of
                // keeping a grey tint left over from a previous bind.
                roundedBackground.backgroundTintList = null
            }

            join.visibility = if (now) View.VISIBLE else View.GONE
            // The listener is replaced on each bind, so it always refers to this meeting. A
            // candidate profile passes the recruiter to onJoin, and any other profile passes the
            // candidate.
            join.setOnClickListener {
                onJoin(if (currentUserProfile == UserProfile.candidate) calendarItem.recruiter else calendarItem.candidate)
            }
            // Recruiters see the candidate's name and avatar, and every other profile sees the
            // recruiter's.
            val userToDisplay = when (currentUserProfile) {
                UserProfile.recruiter -> calendarItem.candidate
                else -> calendarItem.recruiter
            }

            val date = calendarItem.date.dateTimeFromString()

            // Rows with a dayOfWeek get the larger top padding, while the left, right and bottom
            // padding keep their current values.
            itemView.resources.getDimensionPixelSize(
                if (dayOfWeek != null) {
                    R.dimen.vertical_margin_big
                } else {
                    R.dimen.vertical_margin_normal
                }
            ).let {
                itemView.setPadding(itemView.paddingLeft, it, itemView.paddingRight, itemView.paddingBottom)
            }

            weekday.text = dayOfWeek?.getDisplayName(TextStyle.SHORT,Locale.getDefault())
            daynumber.text = date.dayOfMonth.toString()

            // Using INVISIBLE rather than GONE keeps the layout space these labels occupy.
            weekday.visibility = if (dayOfWeek == null) View.INVISIBLE else View.VISIBLE
            daynumber.visibility = if (dayOfWeek == null) View.INVISIBLE else View.VISIBLE

            val startTime = date.toLocalTime()
            // The end time is the start plus duration minutes: a 10:00 start with duration 45
            // shows "10:00 - 10:45". LocalTime wraps at midnight, so 23:30 plus 60 shows 00:30.
            val endTime = date.plusMinutes(calendarItem.duration.toLong()).toLocalTime()

            meetingTime.text = if (now) meetingTime.context.getString(R.string.calendar_meeting_now) else "$startTime - $endTime"
            meetingTitle.text = itemView.context.getString(R.string.calendar_meeting_name, userToDisplay.name)
            meetingDetails.text = calendarItem.offer.calendarTitle

            meetingDetails.setColorIfNow(now, R.color.white_50, com.renralio.signin.R.color.grey)
            meetingTime.setColorIfNow(now, R.color.white_50, com.renralio.signin.R.color.grey)
            meetingTitle.setColorIfNow(now, android.R.color.white, android.R.color.black)

            // This is null when the user has no picture, because the safe call then skips
            // mediumImage.
            val avatarLink = userToDisplay.picture?.mediumImage()

            val loader = coil.Coil.imageLoader(avatar.context)
            val request = ImageRequest.Builder(avatar.context)
                .data(avatarLink)
                .target(avatar)
                .apply {
                    transformations(CircleCropTransformation())
                }
                .build()
            loader.enqueue(request)

        }
    }

    class SectionHolder(parent: ViewGroup) : ItemViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_month_year, parent, false)
    ) {

        /**
         * This casts the holder's root view, so the section layout's root must be a
         * MaterialTextView or binding throws ClassCastException.
         */
        fun bind(section: Item.Section) {
            (itemView as MaterialTextView).text = section.monthYear
        }
    }
}
