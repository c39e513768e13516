/*
 * Closed set of meeting banner states: nothing shown, a list of slots to pick from, or one chosen
 * calendar slot at a later stage.
 */
package com.renralio.messages

import com.renralio.model.CalendarItem

sealed class MeetingBannerState {
    object None : MeetingBannerState()
    data class ChooseTimeslot(val slots: List<CalendarItem>) : MeetingBannerState()
    data class PendingCandidateChoice(val slot: CalendarItem) : MeetingBannerState()
    data class Confirmed(val slot: CalendarItem) : MeetingBannerState()
    data class JoinMeeting(val slot: CalendarItem) : MeetingBannerState()
}
