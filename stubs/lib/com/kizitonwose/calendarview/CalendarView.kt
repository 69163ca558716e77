// Stand-in for com.kizitonwose.calendarview.CalendarView (CalendarView 1.x, not served by a registry).
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.geometry.Size
import calendar.scroll.CalendarScrollListener
import calendar.scroll.CalendarScrollRunnable
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters

/**
 * A horizontally paged calendar. Each page holds up to [maxRowCount] rows of seven day cells; with
 * [hasBoundaries] a page never crosses a month end, without it the weeks run on continuously. Day cells
 * are inflated from [dayViewResource] (the layout attribute `cv_dayViewResource`) and filled through
 * [dayBinder]. [monthScrollListener] hears of the page that comes to rest. A change of the rows keeps the month in view;
 * the pages are measured again as the view's height changes.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int = context.obtainStyledAttributes(attrs, intArrayOf(context.resources.getIdentifier("cv_dayViewResource", "attr", context.packageName)))
        .run { getResourceId(0, 0).also { recycle() } }

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthScrollListener: ((CalendarMonth) -> Any?)? = null

    var inDateStyle: InDateStyle = InDateStyle.ALL_MONTHS
        set(value) {
            if (field != value) {
                field = value
                rebuild()
            }
        }

    var maxRowCount: Int = 6
        set(value) {
            val rows = value.coerceIn(1, 6)
            if (field != rows) {
                field = rows
                rebuild()
            }
        }

    var hasBoundaries: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                rebuild()
            }
        }

    /**
     * The size of a day cell. As in the library, width [Int.MIN_VALUE] is computed on measuring: the page width
     * shared by the seven columns, and then a height of [Int.MIN_VALUE] makes the cell square; reading it then
     * gives the computed size.
     */
    var daySize: Size
        get() = measuredDaySize ?: requestedDaySize
        set(value) {
            requestedDaySize = value
            measuredDaySize = null
            notifyCalendarChanged()
        }
    private var requestedDaySize = Size(Int.MIN_VALUE, Int.MIN_VALUE)
    private var measuredDaySize: Size? = null

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var pages: List<CalendarMonth> = emptyList()
    private var pendingIndex = NO_POSITION
    private var lastNotified: CalendarMonth? = null
    private var keptDate: LocalDate? = null
    private val pageAdapter = PageAdapter()
    private val pagedLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        layoutManager = pagedLayoutManager
        adapter = pageAdapter
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(CalendarScrollListener(this))
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        rebuild()
    }

    /** The pages as they stand, for reading. */
    val months: List<CalendarMonth> get() = pages

    fun scrollToDate(date: LocalDate) {
        keptDate = date
        val index = pages.indexOfFirst { page -> page.weekDays.any { row -> row.any { it.date == date && it.owner == DayOwner.THIS_MONTH } } }
            .takeIf { it >= 0 } ?: pages.indexOfFirst { page -> page.weekDays.any { row -> row.any { it.date == date } } }
        scrollToIndex(index)
    }

    fun scrollToMonth(month: YearMonth) {
        scrollToIndex(pages.indexOfFirst { it.yearMonth == month })
    }

    fun findFirstVisibleMonth(): CalendarMonth? = pages.getOrNull(currentIndex())

    fun findFirstVisibleDay(): CalendarDay? = findFirstVisibleMonth()?.weekDays?.firstOrNull()?.firstOrNull()

    fun notifyDateChanged(date: LocalDate) {
        pages.forEachIndexed { index, page ->
            if (page.weekDays.any { row -> row.any { it.date == date } }) pageAdapter.notifyItemChanged(index)
        }
    }

    fun notifyMonthChanged(month: YearMonth) {
        pages.forEachIndexed { index, page -> if (page.yearMonth == month) pageAdapter.notifyItemChanged(index) }
    }

    @Suppress("NotifyDataSetChanged")
    fun notifyCalendarChanged() {
        pageAdapter.notifyDataSetChanged()
    }

    /** Tells [monthScrollListener] of the page in view, once per page. */
    fun notifyMonthScrollListenerIfNeeded() {
        val page = pages.getOrNull(currentIndex()) ?: return
        if (page !== lastNotified) {
            lastNotified = page
            monthScrollListener?.invoke(page)
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (requestedDaySize.width == Int.MIN_VALUE && MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED) {
            val width = ((MeasureSpec.getSize(widthSpec) - paddingLeft - paddingRight) / 7f + 0.5f).toInt()
            val size = Size(width, if (requestedDaySize.height == Int.MIN_VALUE) width else requestedDaySize.height)
            if (size != measuredDaySize) {
                measuredDaySize = size
                notifyCalendarChanged()
            }
        }
        super.onMeasure(widthSpec, heightSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A page measured while the view was lower would stay cut off as it grows: its pages are measured again.
        if (h != oldh) for (i in 0 until childCount) getChildAt(i).requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (pendingIndex != NO_POSITION) {
            pendingIndex = NO_POSITION
            notifyMonthScrollListenerIfNeeded()
        }
    }

    private fun currentIndex(): Int {
        if (pendingIndex != NO_POSITION || childCount == 0) return pendingIndex
        val complete = pagedLayoutManager.findFirstCompletelyVisibleItemPosition()
        return if (complete != NO_POSITION) complete else pagedLayoutManager.findFirstVisibleItemPosition()
    }

    private fun scrollToIndex(index: Int) {
        if (index < 0) return
        pendingIndex = index
        scrollToPosition(index)
        post(CalendarScrollRunnable(this))
    }

    private fun rebuild() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        // The date last scrolled to while the page in view holds it, else the page's first own day: a change
        // through a page that starts in the month before (six weeks without boundaries) keeps the month.
        val own = findFirstVisibleMonth()?.weekDays?.flatten()?.filter { it.owner == DayOwner.THIS_MONTH }.orEmpty()
        val keep = keptDate?.takeIf { date -> own.any { it.date == date } } ?: own.firstOrNull()?.date
        pages = if (hasBoundaries) monthPages(start, end) else weekPages(start, end)
        lastNotified = null
        notifyCalendarChanged()
        if (keep != null) scrollToDate(keep)
    }

    /** Rows of seven days from the week of [first] to the week of [last]; without in-dates the first row is short. */
    private fun weeks(first: LocalDate, last: LocalDate, inDates: Boolean): List<List<CalendarDay>> {
        val rows = ArrayList<List<CalendarDay>>()
        var day = first.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        while (!day.isAfter(last)) {
            val row = ArrayList<CalendarDay>(7)
            for (i in 0 until 7) {
                val owner = when {
                    day.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                    day.isAfter(last) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                if (inDates || owner != DayOwner.PREVIOUS_MONTH) row.add(CalendarDay(day, owner))
                day = day.plusDays(1)
            }
            rows.add(row)
        }
        return rows
    }

    private fun monthPages(start: YearMonth, end: YearMonth): List<CalendarMonth> {
        val result = ArrayList<CalendarMonth>()
        var month = start
        while (!month.isAfter(end)) {
            val inDates = inDateStyle == InDateStyle.ALL_MONTHS || (inDateStyle == InDateStyle.FIRST_MONTH && month == start)
            val rows = weeks(month.atDay(1), month.atEndOfMonth(), inDates)
            rows.chunked(maxRowCount).forEach { result.add(CalendarMonth(month, it)) }
            month = month.plusMonths(1)
        }
        return result
    }

    private fun weekPages(start: YearMonth, end: YearMonth): List<CalendarMonth> {
        val first = start.atDay(1)
        val last = end.atEndOfMonth()
        val rows = weeks(first, last, inDateStyle != InDateStyle.NONE)
        return rows.chunked(maxRowCount).map { chunk ->
            val own = chunk.flatten().firstOrNull { it.owner == DayOwner.THIS_MONTH } ?: chunk.first().first()
            CalendarMonth(YearMonth.from(own.date), chunk)
        }
    }

    private class PageHolder(val page: LinearLayout) : ViewHolder(page)

    private inner class PageAdapter : Adapter<PageHolder>() {
        override fun getItemCount() = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val page = LinearLayout(parent.context)
            page.orientation = LinearLayout.VERTICAL
            page.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return PageHolder(page)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            val rows = pages[position].weekDays
            val page = holder.page
            while (page.childCount > rows.size) page.removeViewAt(page.childCount - 1)
            while (page.childCount < rows.size) {
                val row = LinearLayout(page.context)
                row.orientation = LinearLayout.HORIZONTAL
                page.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            rows.forEachIndexed { r, days ->
                val row = page.getChildAt(r) as LinearLayout
                while (row.childCount < 7) {
                    val cell = LayoutInflater.from(row.context).inflate(dayViewResource, row, false)
                    cell.setTag(dayViewResource, binder.create(cell))
                    row.addView(cell)
                }
                for (c in 0 until 7) {
                    val cell = row.getChildAt(c)
                    val height = if (daySize.height > 0) daySize.height else ViewGroup.LayoutParams.WRAP_CONTENT
                    cell.layoutParams = if (daySize.width > 0) LinearLayout.LayoutParams(daySize.width, height)
                    else LinearLayout.LayoutParams(0, height, 1f)
                    // A short first row (no in-dates) leaves its leading cells blank.
                    val day = days.getOrNull(c - (7 - days.size))
                    cell.visibility = if (day == null) View.INVISIBLE else View.VISIBLE
                    if (day != null) binder.bind(cell.getTag(dayViewResource) as ViewContainer, day)
                }
            }
        }
    }
}
