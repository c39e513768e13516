/*
 * Shows the time slots passed in through the intent, grouped under day headers, and lets the user
 * pick one slot and confirm it. createIntent puts the CalendarItem list under the "slots" key, and
 * onCreate reads it back and turns each item into a UISlot. It then fills binding.slots with a
 * header view for each day, followed by one row per slot. Tapping a row goes through selectSlot,
 * which keeps selectedSlot and the confirm button's enabled state and label in step. The confirm
 * button sends the chosen slot's backend id through confirmSlot and closes the screen when that
 * call does not throw.
 */
package com.renralio.meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.children
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.textview.MaterialTextView
import com.renralio.R
import com.renralio.confirmSlot
import com.renralio.databinding.ActivityChooseTimeslotBinding
import com.renralio.extentions.dateTimeFromString
import com.renralio.extentions.loadingActionButton
import com.renralio.largeImage
import com.renralio.model.CalendarItem
import dev.chrisbanes.insetter.applyInsetter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class CandidateChooseTimeslot : AppCompatActivity() {

    companion object {
        /**
         * The "slots" key must match the one read in onCreate. The list is wrapped in an ArrayList
         * because putParcelableArrayListExtra takes only that type.
         */
        fun createIntent(context: Context, slots: List<CalendarItem>): Intent = Intent(context, CandidateChooseTimeslot::class.java)
            .putParcelableArrayListExtra("slots", ArrayList(slots))
    }

    private val binding by lazy { ActivityChooseTimeslotBinding.inflate(layoutInflater) }
    private val dayFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM")
    /**
     * Written by selectSlot and read by the confirm click handler.
     */
    var selectedSlot: UISlot? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window draws behind the system bars, so the next two lines pad the root for the
        // navigation bar and the app bar for the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.root.applyInsetter { type(navigationBars = true) { padding() } }
        binding.appbar.applyInsetter { type(statusBars = true) { padding() } }
        val calendarItems = intent.getParcelableArrayListExtra<CalendarItem>("slots")
        // A missing extra gives an empty list. endTime is the start plus the duration in minutes,
        // so a 10:00 start with duration 30 ends at 10:30. day holds LocalDate's ISO text, which
        // addDayView and selectSlot read back with LocalDate.parse.
        val slots = calendarItems?.map {
            val date = it.date.dateTimeFromString()
            UISlot(
                day = date.toLocalDate().toString(),
                startTime = date.toLocalTime(),
                endTime = date.toLocalTime().plusMinutes(it.duration.toLong()),
                picture = it.recruiter.picture,
                backendSlotId = it.id
            )
        }
            .orEmpty()
        // groupBy keeps days in the order they first appear and keeps the item order within each
        // day. Headers and rows go into the same container one after another.
        slots
            .groupBy { it.day }
            .forEach {(day, slots) ->
            addDayView(day)
            slots.forEach { addSlotView(it) } }
        // The avatar and the intro name are both taken from the first item's recruiter.
        binding.avatar.load(slots.first().picture?.largeImage()) {
            transformations(CircleCropTransformation())
        }
        binding.intro.text = getString(
            R.string.candidate_pick_timeslot_message,
            calendarItems?.first()?.recruiter?.name
        )
        binding.choose.setOnClickListener {
            loadingActionButton(
                binding.loading,
                binding.choose,
                keepSameState = true
            ) {
                // If confirmSlot throws, the screen stays open. If no slot is selected, let is
                // skipped and the block still succeeds, so the screen closes.
                runCatching {
                    selectedSlot?.backendSlotId?.let { confirmSlot(it) }
                }.onSuccess {
                    finish()
                }
            }
        }
    }

    private fun addDayView(day: String) {
        val slotView = layoutInflater.inflate(
            R.layout.view_choose_slot_month,
            binding.slots,
            false
        ) as MaterialTextView
        // Shows the full weekday name, a two-digit day and the full month name.
        slotView.text = dayFormatter.format(LocalDate.parse(day))
        binding.slots.addView(slotView)
    }

    private fun addSlotView(slot: UISlot) {
        val slotView = layoutInflater.inflate(
            R.layout.view_choose_slot,
            binding.slots,
            false
        ) as MaterialTextView
        slotView.text = slot.timeString()
        slotView.setOnClickListener { selectSlot(it, slot) }
        binding.slots.addView(slotView)
    }



    /**
     * Tapping the row that is already selected clears it, disables the button and restores the
     * default label.
     */
    private fun selectSlot(slotView: View, slot: UISlot) {
        if (slotView.isSelected) {
            slotView.isSelected = false
            binding.choose.isEnabled = false
            binding.choose.setText(R.string.candidate_pick_timeslot_choose_action)
            return
        }
        selectedSlot = slot
        // Clears every child of binding.slots, headers included, so only one row stays selected.
        binding.slots.children.forEach { it.isSelected = false }
        slotView.isSelected = true
        binding.choose.isEnabled = true
        binding.choose.text = this.getString(
            R.string.candidate_pick_timeslot_confirm_action,
            dayFormatter.format(LocalDate.parse(slot.day)),
            slot.startTime
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the up arrow, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }


}
