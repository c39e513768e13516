// Stand-in for kizitonwose CalendarView 1.x (1.x is not served; 2.x has another package and API): a
// horizontally paged RecyclerView of calendar pages. setup() builds the weeks from the first to the
// last month asked for, starting on the given weekday; each page holds up to cv_maxRowCount weeks,
// within one month (cv_hasBoundaries true, the default) or running on across months (false). Day
// views are inflated from cv_dayViewResource (layout attributes the app declares, or the property),
// sized dayWidth x dayHeight (0: share the width / wrap), and bound through the caller's DayBinder.
// monthScrollListener hears of the page shown after each layout or scroll that changes it.
package com.kizitonwose.calendarview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var dayViewResource: Int = styled(attrs, "cv_dayViewResource", 0) { getResourceId(0, 0) }
        set(value) { field = value; refresh() }
    var maxRowCount: Int = styled(attrs, "cv_maxRowCount", 6) { getInt(0, 6) }
    var hasBoundaries: Boolean = styled(attrs, "cv_hasBoundaries", 1) { if (getBoolean(0, true)) 1 else 0 } == 1
    var dayWidth: Int = 0
        set(value) { field = value; refresh() }
    var dayHeight: Int = 0
        set(value) { field = value; refresh() }
    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; refresh() }
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private var months: List<CalendarMonth> = emptyList()
    private var shownPage = NO_POSITION
    private val pages = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        layoutManager = pages
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = PageAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyPageShown()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val lastDayOfWeek = firstDayOfWeek.minus(1)
        fun weeks(from: LocalDate, to: LocalDate): List<List<CalendarDay>> {
            // Rows are padded out to whole weeks with dates of the neighbouring months, as plain
            // CalendarDays. The library marks such days with a DayOwner so a binder can tell them
            // apart; this stub's days carry only a date.
            val first = from.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
            val last = to.with(TemporalAdjusters.nextOrSame(lastDayOfWeek))
            return generateSequence(first) { it.plusDays(1) }.takeWhile { it <= last }
                .map { CalendarDay(it) }.toList().chunked(7)
        }
        val blocks = if (hasBoundaries) {
            generateSequence(startMonth) { it.plusMonths(1) }.takeWhile { it <= endMonth }
                .map { weeks(it.atDay(1), it.atEndOfMonth()) }.toList()
        } else {
            listOf(weeks(startMonth.atDay(1), endMonth.atEndOfMonth()))
        }
        months = blocks.flatMap { it.chunked(maxRowCount.coerceAtLeast(1)) }.map { CalendarMonth(it) }
        shownPage = NO_POSITION
        refresh()
    }

    fun scrollToDate(date: LocalDate) {
        pageOf(date)?.let { scrollToPosition(it) }
    }

    fun smoothScrollToDate(date: LocalDate) {
        pageOf(date)?.let { smoothScrollToPosition(it) }
    }

    fun notifyDayChanged(day: CalendarDay) {
        months.forEachIndexed { i, month ->
            if (month.weekDays.any { day in it }) adapter?.notifyItemChanged(i)
        }
    }

    fun notifyDateChanged(date: LocalDate) {
        pageOf(date)?.let { adapter?.notifyItemChanged(it) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        post { notifyPageShown() }
    }

    /**
     * This takes the first page whose rows hold the date. With hasBoundaries, a date that also
     * pads the last row of the previous month is found on that earlier page. The library's
     * scrollToDate and notifyDateChanged instead take an owner argument, which defaults to the
     * date's own month.
     */
    private fun pageOf(date: LocalDate): Int? =
        months.indexOfFirst { month -> month.weekDays.any { week -> week.any { it.date == date } } }
            .takeIf { it >= 0 }

    private fun notifyPageShown() {
        val page = pages.findFirstCompletelyVisibleItemPosition().takeIf { it != NO_POSITION }
            ?: pages.findFirstVisibleItemPosition()
        if (page == NO_POSITION || page == shownPage || page >= months.size) return
        shownPage = page
        monthScrollListener?.invoke(months[page])
    }

    @Suppress("NotifyDataSetChanged")
    private fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    private fun <T> styled(attrs: AttributeSet?, name: String, default: T, read: TypedArray.() -> T): T {
        val id = resources.getIdentifier(name, "attr", context.packageName)
        if (attrs == null || id == 0) return default
        val values = context.obtainStyledAttributes(attrs, intArrayOf(id))
        return try {
            if (values.hasValue(0)) values.read() else default
        } finally {
            values.recycle()
        }
    }

    private class PageHolder(val page: LinearLayout) : ViewHolder(page) {
        val days = mutableListOf<Pair<View, ViewContainer>>()
    }

    private inner class PageAdapter : Adapter<PageHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            })

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            @Suppress("UNCHECKED_CAST")
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            check(dayViewResource != 0) { "CalendarView needs a dayViewResource" }
            val weeks = months[position].weekDays
            // cells are made once per holder and re-made when the rows, sizes, layout or binder change
            val key = listOf(weeks.size, dayWidth, dayHeight, dayViewResource, binder)
            if (holder.page.tag != key) {
                holder.page.removeAllViews()
                holder.days.clear()
                repeat(weeks.size) {
                    val row = LinearLayout(context)
                    holder.page.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                    repeat(7) {
                        val day = LayoutInflater.from(context).inflate(dayViewResource, row, false)
                        val width = if (dayWidth > 0) dayWidth else 0
                        val height = if (dayHeight > 0) dayHeight else LayoutParams.WRAP_CONTENT
                        row.addView(day, LinearLayout.LayoutParams(width, height, if (dayWidth > 0) 0f else 1f))
                        holder.days += day to binder.create(day)
                    }
                }
                holder.page.tag = key
            }
            weeks.flatten().forEachIndexed { i, day -> binder.bind(holder.days[i].second, day) }
        }
    }
}
