/*
 * Lets a user pick a day on a scrolling week calendar, add meeting time slots for that day through
 * a time picker and a duration choice, and send the new slots for a job code and candidate. All
 * slots live in one in-memory list, `slots`, kept sorted by day and then start time. The
 * `binding.slots` container shows only the rows for the selected day and is rebuilt whenever the
 * day changes or the backend slots arrive. Backend slots are loaded once at creation, marked
 * non-removable and given their id. Only locally added slots are sent.
 */
package com.renralio.meeting

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.Bundle
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renralio.R
import com.renralio.createSlots
import com.renralio.databinding.ActivityCreateMeetingProposalBinding
import com.renralio.deleteSlot
import com.renralio.extentions.amzErrorMessage
import com.renralio.extentions.dateTimeFromString
import com.renralio.extentions.loadingActionButton
import com.renralio.extentions.toIso
import com.renralio.getProposedSlots
import com.renralio.model.CreateSlotsModel
import com.renralio.model.SlotModel
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.yearMonth
import dev.chrisbanes.insetter.applyInsetter
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateMeetingProposalActivity : AppCompatActivity() {

    private val binding by lazy { ActivityCreateMeetingProposalBinding.inflate(layoutInflater) }
    /**
     * Set inside the day binder when the cell for `selectedDate` is bound, and read when the
     * selection moves so the old cell can be redrawn; reading it before any cell is bound throws.
     */
    private lateinit var selectedCalendarDay: CalendarDay
    private var selectedDate = LocalDate.now()
    /**
     * "dd" gives a two-digit day of month, "E" a short weekday name (later cut to its first
     * letter), and "MMMM" the full month name.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd")
    private val dayFormatter = DateTimeFormatter.ofPattern("E")
    private val monthFormatter = DateTimeFormatter.ofPattern("MMMM")
    /**
     * `day` holds `LocalDate.toString()` output (yyyy-MM-dd), so sorting it as a string matches
     * date order.
     */
    internal val slots = mutableListOf<UISlot>()
    /**
     * On API 30 and up the window bounds come from `WindowManager` and may be null if the service
     * is missing; older versions read the deprecated display metrics.
     */
    private val screenSize by lazy {
        if (BuildCompat.isAtLeastR()) {
            ContextCompat.getSystemService(this, WindowManager::class.java)
                ?.currentWindowMetrics?.bounds?.let {
                    Point(it.width(), it.height())
                }
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    companion object {
        private const val EXTRA_JOB_CODE = "job_code"
        private const val EXTRA_CANDIDATE_ID = "candidate_id"

        /**
         * A missing extra is read back as an empty string, not null.
         */
        fun createIntent(context: Context, jobCode: String, candidateId: String): Intent {
            return Intent(context, CreateMeetingProposalActivity::class.java)
                .putExtra(EXTRA_CANDIDATE_ID, candidateId)
                .putExtra(EXTRA_JOB_CODE, jobCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        setupCalendar()
        // Draws edge to edge, so the app bar and root add the status and navigation bar insets as
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.appbar.applyInsetter { type(statusBars = true) { padding() } }
        binding.root.applyInsetter { type(navigationBars = true) { padding() } }

        binding.scrollToday.setOnClickListener {
            // Captured before `selectedDate` changes so the old cell can be redrawn without its
            // highlight; redrawing today's cell rebinds it and updates `selectedCalendarDay`.
            val previousDay = selectedCalendarDay
            selectedDate = LocalDate.now()
            binding.calendarView.notifyDayChanged(previousDay)
            binding.calendarView.notifyDateChanged(selectedDate)
            binding.slots.removeAllViews()
            addSlotViewsForDay()
            // Scroll to the first day of the current week
            binding.calendarView.smoothScrollToDate(
                selectedDate.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
            )
        }
        binding.addTimeSlot.setOnClickListener {
            pickStartEndTime()
        }
        binding.send.setOnClickListener {
            loadingActionButton(binding.loading, binding.send, true) {
                // Only new, locally added slots are sent
                val candidateProposedSlotsModel = CreateSlotsModel(
                    job_code = intent.getStringExtra(EXTRA_JOB_CODE) ?: "",
                    candidate_id = intent.getStringExtra(EXTRA_CANDIDATE_ID) ?: "",
                    slots = slots.asSequence()
                        .filter { it.picture == null }
                        .filter { it.backendSlotId == null }
                        .filter { it.removable }
                        .map {
                            // A slot that crosses midnight gives a negative `Duration`, so a day
                            // is added: 23:30 to 00:30 gives -23 h, plus one day gives 60 minutes.
                            SlotModel(
                                date = LocalDate.parse(it.day).atTime(it.startTime).toIso(),
                                duration = Duration.between(
                                    it.startTime,
                                    it.endTime
                                ).let { d -> if (d.isNegative) d.plusDays(1) else d }
                                    .toMinutes().toInt()
                            )
                        }.toList()
                )
                // Success closes the screen; on failure a dialog shows the error message, or a
                // fixed text when that message is blank.
                runCatching {
                    createSlots(candidateProposedSlotsModel)
                }.onSuccess {
                    finish()
                }.onFailure { e ->
                    MaterialAlertDialogBuilder(this).setMessage(
                        e.amzErrorMessage()
                            .takeIf { it.isNotBlank() }
                            ?: "Unknown error during slot creation"
                    ).show()
                }
            }
        }
        // Started last, after the calendar and listeners exist, because its result rebuilds the
        // slot rows.
        addSlotsFromBackend()
    }

    /**
     * Opens a time picker set to the current time and then a list of durations; the chosen pair
     * becomes a slot on `selectedDate`.
     */
    private fun pickStartEndTime() {
        TimePickerDialog(
            this,
            { _, h, m ->
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.recruiter_meeting_pick_duration_title)
                    .setItems(
                        arrayOf(
                            getString(R.string.choice_duration_15_minutes),
                            getString(R.string.choice_duration_30_minutes),
                            getString(R.string.choice_duration_1_hour)
                        )
                    ) { _, i ->
                        val startTime = LocalTime.of(h, m)
                        val endTime = startTime.plusMinutes(
                            when (i) {
                                // Indexes follow the order of the three choices; any other index
                                // falls back to 60 minutes.
                                0 -> 15L
                                1 -> 30L
                                else -> 60L
                            }
                        )
                        // `LocalTime` arithmetic wraps at midnight, so 23:50 plus 15 minutes gives
                        // an end time of 00:05.
                        addSlot(startTime, endTime)
                    }.show()
            },
            LocalTime.now().hour,
            LocalTime.now().minute,
            DateFormat.is24HourFormat(this)
        ).show()
    }

    /**
     * Fetches the proposed slots for the job code on the IO dispatcher inside `lifecycleScope`, so
     * the work is cancelled when the activity is destroyed.
     */
    private fun addSlotsFromBackend() {
        lifecycleScope.launch {
            val proposedSlots = withContext(Dispatchers.IO) {
                getProposedSlots(intent.getStringExtra(EXTRA_JOB_CODE) ?: "")
            }
            slots.addAll(
                proposedSlots.map {
                    val date = it.date.dateTimeFromString()
                    // The start time and the minute duration become a start and end pair;
                    // `removable = false` hides the delete button for these rows.
                    UISlot(
                        day = date.toLocalDate().toString(),
                        startTime = date.toLocalTime(),
                        endTime = date.toLocalTime().plusMinutes(it.duration.toLong()),
                        removable = false,
                        backendSlotId = it.id
                    )
                }
            )
            slots.sortWith(compareBy(UISlot::day).thenBy(UISlot::startTime))
            // Slots added before this answer already have rows: the day is refilled, not added to.
            binding.slots.removeAllViews()
            addSlotViewsForDay()
        }
    }

    /**
     * Builds the slot on the selected day and rejects it if `overlapWith` reports a clash with any
     * existing slot, on any day.
     */
    private fun addSlot(startTime: LocalTime, endTime: LocalTime) {
        val slot = UISlot(
            day = selectedDate.toString(),
            startTime = startTime,
            endTime = endTime
        )
        if (slots.any { slot.overlapWith(it) }) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.recruiter_meeting_overlap_dialog_title)
                .setMessage(R.string.recruiter_meeting_overlap_dialog_message)
                .setOnCancelListener { it.dismiss() }
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // Confirming the overlap dialog reopens the picker so another time can be
                    // chosen.
                    pickStartEndTime()
                }.show()
        } else {
            slots.add(slot)
            slots.sortWith(compareBy(UISlot::day).thenBy(UISlot::startTime))
            // The row goes at the slot's position among same-day slots, so rows stay in time
            // order. With rows at 09:00 and 11:00, a 10:00 slot gets index 1. The cap keeps the
            // index within the child count.
            binding.slots.addView(
                createSlotView(slot),
                slots.filter { it.day == slot.day }.indexOf(slot)
                    .coerceAtMost(binding.slots.childCount)
            )
            updateButtonState()
        }
    }

    private fun updateButtonState() {
        // Counts the same set of slots that the send handler submits, so the label matches what
        // will be sent.
        val newSlotCount = slots.asSequence()
            .filter { it.picture == null }
            .filter { it.backendSlotId == null }
            .filter { it.removable }
            .count()
        binding.send.text = when {
            newSlotCount == 0 -> getString(R.string.recruiter_meeting_send_proposal_disabled)
            else -> getString(R.string.recruiter_meeting_send_proposal__many, newSlotCount)
        }
        // Enabling depends on any slot without a picture, backend slots included, not only on
        // `newSlotCount`.
        binding.send.isEnabled =
            slots.filter { it.picture == null }.isNotEmpty()
    }

    private fun createSlotView(slot: UISlot): View {
        val view = layoutInflater.inflate(R.layout.view_propose_slot, binding.slots, false)
        // Slots with a picture get the faded primary tint, and all others the solid tint.
        view.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                if (slot.picture == null) R.color.colorPrimary else R.color.colorPrimary_alpha15
            )
        )
        val avatarView = view.findViewById<ImageView>(R.id.avatar)
        // The avatar is shown only for a non-empty picture, but the image request is queued in
        // every case.
        avatarView.isVisible = !slot.picture.isNullOrEmpty()
        val request = ImageRequest.Builder(avatarView.context)
            .data(slot.picture)
            .target(avatarView)
            .transformations(CircleCropTransformation())
            .build()
        Coil.imageLoader(avatarView.context).enqueue(request)
        // Uses `LocalTime.toString()`, so a row reads like "09:00 - 09:30".
        view.findViewById<TextView>(R.id.time).text = "${slot.startTime} - ${slot.endTime}"
        view.findViewById<View>(R.id.delete).let {
            it.isVisible = slot.removable
            it.setOnClickListener {
                // The row is removed locally first; the backend delete only runs for slots that
                // carry an id.
                removeSlot(slot, view)
                if (slot.backendSlotId != null) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Any delete error is swallowed, and the local removal stays in place.
                        runCatching { deleteSlot(slot.backendSlotId) }
                    }
                }
            }
        }
        return view
    }

    /**
     * Removes the slot from the list and its row from the container, then recounts the send
     * button.
     */
    private fun removeSlot(slot: UISlot, slotView: View) {
        slots.remove(slot)
        binding.slots.removeView(slotView)
        updateButtonState()
    }

    /**
     * Every menu item, the Up arrow included, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun setupCalendar() {
        // Seven day columns share the screen width, so 1080 px gives cells 154 px wide; without
        // metrics the width is 0.
        binding.calendarView.dayWidth = ((screenSize?.x ?: 0) / 7f).toInt()
        binding.calendarView.dayHeight =
            binding.calendarView.resources.getDimensionPixelSize(R.dimen.calendar_height)
        binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // This is the only place `selectedCalendarDay` is assigned.
                if (day.date == selectedDate) selectedCalendarDay = day

                container.binding.monthDay.text = dateFormatter.format(day.date)
                container.binding.weekDay.text =
                    dayFormatter.format(day.date).take(1)

                container.binding.monthDay.setTextColor(
                    ContextCompat.getColor(
                        this@CreateMeetingProposalActivity,
                        when {
                            // The selected date wins over today, so a selected today shows white
                            // on solid primary.
                            day.date == selectedDate -> android.R.color.white
                            day.date == LocalDate.now() -> R.color.colorPrimary
                            else -> com.renralio.signin.R.color.grey
                        }
                    )
                )
                container.binding.monthDay.backgroundTintList = ContextCompat.getColorStateList(
                    this@CreateMeetingProposalActivity,
                    when (day.date) {
                        selectedDate -> R.color.colorPrimary
                        LocalDate.now() -> R.color.colorPrimary_alpha15
                        else -> android.R.color.transparent
                    }
                )
                // Days before today are disabled so they can't be picked.
                container.binding.root.isEnabled = day.date >= LocalDate.now()
                container.binding.root.setOnClickListener { onDayChanged(day) }
            }

            override fun create(view: View) = DayViewContainer(view)
        }
        val firstMonth = YearMonth.now()
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

        // Covers the current month through two months later, with weeks starting on the locale's
        // first day.
        binding.calendarView.setup(firstMonth, firstMonth.plusMonths(2), firstDayOfWeek)
        // Scrolls to the week that holds the selected date by moving to day 1 of that locale week.
        binding.calendarView.scrollToDate(
            selectedDate.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
        )
        binding.calendarView.monthScrollListener = onCalendarScrolled()
    }

    /**
     * Redraws both the old and the new cell so the highlight moves, then shows the new day's
     * slots.
     */
    private fun onDayChanged(day: CalendarDay) {
        val previousDay = selectedCalendarDay
        selectedDate = day.date
        binding.calendarView.notifyDayChanged(previousDay)
        binding.calendarView.notifyDayChanged(day)
        binding.slots.removeAllViews()
        addSlotViewsForDay()
    }

    /**
     * Appends rows for the selected date in start-time order; callers clear the container first so
     * rows aren't duplicated.
     */
    private fun addSlotViewsForDay() {
        slots.filter { it.day == selectedDate.toString() }
            .sortedWith(compareBy(UISlot::day).thenBy(UISlot::startTime))
            .forEach { slot ->
                binding.slots.addView(createSlotView(slot))
            }
    }

    /**
     * Builds the header from the first and last dates the calendar shows.
     */
    private fun onCalendarScrolled(): (CalendarMonth) -> Unit {
        return {
            val first = it.weekDays.first().first().date
            val last = it.weekDays.last().last().date
            binding.month.text = when {
                // The year is repeated only when it differs: a week running from December into
                // January reads "December - January, Y1 - Y2".
                first.yearMonth == last.yearMonth -> "${monthFormatter.format(first)}, ${first.yearMonth.year}"
                else -> "${monthFormatter.format(first)} - ${monthFormatter.format(last)}, " +
                        when {
                            first.year == last.year -> "${first.yearMonth.year}"
                            else -> "${first.yearMonth.year} - ${last.yearMonth.year}"
                        }
            }
        }
    }
}
