/*
 * Runs the events screen. CalendarViewModel loads days for the current query and filter flags, and
 * showDays flattens them into date/event rows. It also builds per-day colour lists that the grid
 * binder reads, then hands the rows to filterEvents. filterEvents picks what EventAdapter shows:
 * all rows in list view or while searching, otherwise those of selectedDate. Date selection always
 * goes through postSelectedDate, which redraws the old and new grid cells, scrolls when needed and
 * refilters. Calendar-permission requests and pull-to-refresh are both answered by
 * CalendarSyncCallback.
 */
package com.evrono.infoapps.ui.main.events.calendar

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.showError
import app.calendar.CalendarMenuProvider
import app.calendar.CalendarSaveCallback
import app.calendar.CalendarSyncCallback
import app.calendar.CalendarViewModel
import app.calendar.FilterSelectionListener
import app.calendar.StartMonthPickerState
import app.calendar2.EventActionListener
import app.calendar2.EventAdapter
import app.session.SessionStorage
import app.ui.DayViewHolder
import app.ui.base.BaseMvvmFragment
import com.evrono.infoapps.enums.EventsViewType
import com.evrono.infoapps.models.DayItem
import com.evrono.infoapps.models.EventFilter
import com.evrono.infoapps.models.EventItem
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.CalendarFragmentBinding
import com.google.android.material.chip.Chip
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.InDateStyle
import common.SharedState
import core.MessageProvider
import session.SessionHolder
import utils.localizedDaysOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * The events calendar: a week row (or the whole month) with a dot per event on its days, and the
 * events below it, of the selected day in calendar view or all of them in list view. Events can be
 * filtered (new, seen, in the device calendar), searched, marked seen, added to the device
 * calendar, and opened.
 */
class CalendarFragment : BaseMvvmFragment<CalendarFragmentBinding, CalendarViewModel>(), CalendarSaveCallback {

    /**
     * A non-blank query switches filterEvents to show every row with date headers, whatever the
     * view type.
     */
    @JvmField var searchQuery = ""
    /**
     * Compared against each chip's EventFilter.index in updateFilterViews to decide which chip is
     * checked.
     */
    @JvmField var filterIndex = FILTER_ALL
    /**
     * These three flags are passed unchanged to CalendarViewModel.loadEvents on every reload.
     */
    @JvmField var showNewOnly = false
    @JvmField var showSeenOnly = false
    @JvmField var showAddedOnly = false

    /** The event waiting for the calendar permission. */
    @JvmField var pendingEvent: EventItem? = null
    /**
     * Starts at today. Grid scrolling and the month picker move it only through postSelectedDate
     * or onMonthShown.
     */
    @JvmField var selectedDate: LocalDate = LocalDate.now()
    /**
     * Set to the adapter in onViewCreated.
     */
    @JvmField var eventActionListener: EventActionListener? = null

    /**
     * False means a single week row; true means a full month grid. applyRows turns this into
     * calendar settings.
     */
    private var calendarExpanded = false
    private var viewType = EventsViewType.CALENDAR
    /**
     * Cleared and refilled in place in showDays rather than replaced. The object handed to
     * CalendarDayBinder in setUpCalendar is therefore still the one holding the current colours.
     */
    private val dayColors = arrayListOf<DayViewHolder.DayColors>()
    /**
     * One entry per (date, event) pair. The same event can appear under several dates.
     */
    private var rows: List<MessageProvider<LocalDate, EventItem>> = emptyList()
    /**
     * Built on first use with the session's members, or an empty list when there is no context or
     * session.
     */
    private val eventAdapter by lazy { EventAdapter(this, getSessionStorage()?.members.orEmpty()) }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, as ActivityResult registration requires. The grant result is handled by
     * CalendarSyncCallback.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CalendarSyncCallback(this))

    val app get() = requireActivity().application

    fun getSessionStorage(): SessionStorage? = context?.let { SessionHolder.get(it) }

    /**
     * Returns the same object as getSessionStorage.
     */
    fun getSettings(): SessionStorage? = getSessionStorage()

    public override fun getViewModelClass() = CalendarViewModel::class.java

    /** Public, for the menu, filter and permission helpers in app.calendar. */
    public override val viewModel: CalendarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CalendarViewModel::class.java]
    }

    override fun createBinding() = CalendarFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.footer)
        // The menu provider is active only while the view is RESUMED and is removed with the view
        // lifecycle.
        activity?.addMenuProvider(CalendarMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        eventActionListener = eventAdapter
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = eventAdapter
        }
        // Pull-to-refresh is answered by the same callback class as the permission result.
        binding?.swipeContainer?.setOnRefreshListener(CalendarSyncCallback(this))
        setUpCalendar()
        setUpFilters()
        binding?.btnExpand?.setOnClickListener { switchCalendarType(!calendarExpanded) }
        binding?.toggleViewType?.setOnClickListener {
            applyViewType(if (viewType == EventsViewType.CALENDAR) EventsViewType.LIST else EventsViewType.CALENDAR)
        }
        binding?.tvCurrentDate?.setOnClickListener {
            // Uses the last day of the first visible row so the picker opens on the month the
            // header shows. For example, if the row starts on a Monday 29th, plusDays(6) gives the
            // Sunday, the 4th of the next month. The picker gets a zero-based month index, hence
            // monthValue - 1.
            val date = binding?.calendarView?.findFirstVisibleDay()?.date?.plusDays(6) ?: selectedDate
            findNavController().navigate(
                StartMonthPickerState(date.monthValue - 1, date.year, YEARS_AHEAD)
            )
        }
        // The month picker answers with (month 1..12, year).
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Pair<Int, Int>>("updateMonthYear")
            ?.observe(viewLifecycleOwner) { (month, year) ->
                postSelectedDate(this, LocalDate.of(year, month, 1))
            }
        // The stored view type is applied before loading. rows is still empty here, and showDays
        // refilters once the days arrive.
        applyViewType(getSessionStorage()?.getEventsViewType() ?: EventsViewType.CALENDAR)
        loadEvents()
    }

    override fun initViews() {
        // A null day list is treated as empty, so the adapter is cleared rather than left stale.
        viewModel.days.observe(viewLifecycleOwner) { days -> showDays(days.orEmpty()) }
        // After an event is saved to the device calendar, the list is reloaded so its saved state
        // is current.
        viewModel.saved.observe(viewLifecycleOwner) { loadEvents() }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) showError(message)
        }
        // Only a false or null loading value stops the refresh spinner; true leaves it as is.
        viewModel.loadingEvent.observe(viewLifecycleOwner) { loading ->
            if (loading != true) binding?.swipeContainer?.isRefreshing = false
        }
    }

    override fun showError(errorText: String) {
        binding?.container?.showError(errorText)
    }

    fun loadEvents() {
        CalendarViewModel.loadEvents(viewModel, searchQuery, showNewOnly, showSeenOnly, showAddedOnly, 0)
    }

    /** Shows the events of [date] (calendar view) or all events (list view, or while searching). */
    fun filterEvents(date: LocalDate, animate: Boolean) {
        // In calendar view, rows are matched by exact date. A row for the 14th is shown only when
        // date is the 14th.
        val shown = if (viewType == EventsViewType.LIST || searchQuery.isNotBlank()) rows
        else rows.filter { it.date == date }
        // Date headers are shown exactly when several dates can be mixed in the list.
        eventAdapter.showDateBlock = viewType == EventsViewType.LIST || searchQuery.isNotBlank()
        eventAdapter.items.clear()
        eventAdapter.items.addAll(shown)
        // The adapter is refilled wholesale, so a full notifyDataSetChanged is used.
        eventAdapter.notifyDataSetChanged()
        binding?.emptyState?.isVisible = shown.isEmpty()
        // Scrolling to the top happens only on user-driven selections, through postSelectedDate,
        // and only when there is something to show.
        if (animate && shown.isNotEmpty()) binding?.list?.smoothScrollToPosition(0)
    }

    fun updateFilterViews() {
        val group = binding?.header?.filterBar ?: return
        // Every child must be a Chip tagged with an EventFilter, or the casts throw. setUpFilters
        // builds the bar that way. Exactly the chip whose index equals filterIndex ends up
        // checked.
        group.children.forEach { chip -> (chip as Chip).isChecked = (chip.tag as EventFilter).index == filterIndex }
    }

    /**
     * A null type falls back to the calendar.
     */
    fun applyViewType(type: EventsViewType?) {
        viewType = type ?: EventsViewType.CALENDAR
        // In list view the grid and the expand button are hidden. The toggle icon always shows the
        // mode a tap switches to.
        binding?.calendarContainer?.isVisible = viewType == EventsViewType.CALENDAR
        binding?.btnExpand?.isVisible = viewType == EventsViewType.CALENDAR
        binding?.toggleViewType?.setIconResource(
            if (viewType == EventsViewType.CALENDAR) R.drawable.ic_list_view else R.drawable.ic_calendar_view
        )
        filterEvents(selectedDate, false)
    }

    /** The actions of the rows and of the more-menu. */
    fun handleAction(event: EventItem?, action: String) {
        // Action strings come from row and menu callbacks. Any other string is ignored.
        when (action) {
            "markallasseen" -> {
                viewModel.showLoading()
                // Runs in the view model's scope. When the call returns, loading is hidden and the
                // events are reloaded with the current filters.
                viewModel.launch {
                    viewModel.apiService().logout()
                    viewModel.hideLoading()
                    loadEvents()
                }
            }
            "addalltocalendar" -> {
                // Cleared because saveSelectedCalendars acts only on a pending event. A bulk add
                // leaves it nothing to save.
                pendingEvent = null
                // With both permissions already granted, events are added at once. Otherwise the
                // request's result goes to CalendarSyncCallback.
                if (hasCalendarPermission()) addAllToCalendar() else requestCalendarPermission()
            }
            "addtocalendar" -> {
                // The event is kept until the permission and calendar choice come back;
                // saveSelectedCalendars then saves it.
                pendingEvent = event
                requestCalendarPermission()
            }
            "markasread" -> event?.let { openEvent(it) }
        }
    }

    /**
     * The uid parameter is used as the action string.
     */
    override fun onResult(result: EventItem?, uid: String) = handleAction(result, uid)

    /**
     * The day id is the event's mainDay, else the date part of its start, written as yyyy-MM-dd.
     * If both are null, an empty string is passed.
     */
    private fun openEvent(event: EventItem) {
        findNavController().navigate(
            R.id.startEventDetail,
            bundleOf(
                "label" to R.string.calendar_event_details_title,
                "eventId" to event.id,
                "dayId" to (event.mainDay ?: event.start?.toLocalDate())?.toString().orEmpty(),
            )
        )
    }

    /**
     * Both read and write permissions must be granted; one alone counts as missing.
     */
    private fun hasCalendarPermission() = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        .all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }

    private fun requestCalendarPermission() {
        permissionLauncher.launch(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR))
    }

    /** Adds every listed event that is not in the device calendar yet. */
    fun addAllToCalendar() {
        // distinctBy removes repeats of events listed under several days, so each event is added
        // at most once. Events already marked saved are skipped.
        rows.map { it.event }.distinctBy { it.id }.filter { !it.saved }.forEach { viewModel.addEventToCalendar(it) }
    }

    /**
     * The spinner is stopped here as well, because a days update ends a refresh.
     */
    private fun showDays(days: List<DayItem>) {
        binding?.swipeContainer?.isRefreshing = false
        // Days without a date are dropped, and events whose id is in SharedState.hiddenEvents are
        // left out. A day with three events becomes three rows sharing its date.
        rows = days.flatMap { day ->
            val date = day.date ?: return@flatMap emptyList()
            day.events.filter { it.id !in SharedState.hiddenEvents }.map { MessageProvider(date, it) }
        }
        // Colours are grouped per date in row order. A date with a red and a blue event gets the
        // list [red, blue].
        dayColors.clear()
        rows.groupBy { it.date }.forEach { (date, events) ->
            dayColors.add(DayViewHolder.DayColors(date, events.map { parseColour(it.event.colour) }))
        }
        // The grid is redrawn so the binder reads the refilled colour list.
        binding?.calendarView?.notifyCalendarChanged()
        filterEvents(selectedDate, false)
    }

    /**
     * Accepts colours with or without a leading '#': "ff0000" becomes "#ff0000". Anything
     * Color.parseColor rejects falls back to gray.
     */
    private fun parseColour(colour: String): Int =
        runCatching { android.graphics.Color.parseColor(if (colour.startsWith("#")) colour else "#$colour") }
            .getOrDefault(android.graphics.Color.GRAY)

    private fun setUpCalendar() {
        val daysOfWeek = localizedDaysOfWeek()
        // Writes a narrow weekday name into each legend child, in the locale's week order. The
        // legend must have no more children than daysOfWeek has entries, or the index lookup
        // throws.
        binding?.legendInclude?.root?.children?.forEachIndexed { index, child ->
            (child as TextView).text = daysOfWeek[index].getDisplayName(TextStyle.NARROW, Locale.getDefault())
        }
        binding?.calendarView?.apply {
            val now = YearMonth.now()
            dayBinder = CalendarDayBinder(dayColors, this@CalendarFragment, false)
            monthScrollListener = { month: CalendarMonth -> onMonthShown(month) }
            // The grid spans January 1970 to December of next year. Weeks start on the locale's
            // first day of the week.
            setup(YearMonth.of(1970, 1), YearMonth.of(now.year + 1, 12), daysOfWeek.first())
            applyRows(this)
            // Scrolled to the selection after applyRows, so the row or month containing
            // selectedDate is shown.
            scrollToDate(selectedDate)
        }
    }

    private fun applyRows(calendarView: com.kizitonwose.calendarview.CalendarView) {
        // Collapsed: one row per page, in-dates only for the first month, and no month boundaries,
        // so weeks scroll on across months. Expanded: up to six rows per month, with boundaries.
        // The expand icon's drawable level, 0 or 1, follows the state.
        calendarView.inDateStyle = if (calendarExpanded) InDateStyle.ALL_MONTHS else InDateStyle.FIRST_MONTH
        calendarView.maxRowCount = if (calendarExpanded) 6 else 1
        calendarView.hasBoundaries = calendarExpanded
        binding?.btnExpand?.icon?.level = if (calendarExpanded) 1 else 0
    }

    /**
     * After the layout change the grid scrolls back to selectedDate so the selection stays on
     * screen.
     */
    private fun switchCalendarType(expanded: Boolean) {
        calendarExpanded = expanded
        binding?.calendarView?.let {
            applyRows(it)
            it.scrollToDate(selectedDate)
        }
    }

    private fun onMonthShown(month: CalendarMonth) {
        // The month of the first row's last day, as the month picker opens on: a week running into
        // January shows January.
        val shown = month.weekDays.firstOrNull()?.lastOrNull()?.date?.let { YearMonth.from(it) } ?: month.yearMonth
        binding?.tvCurrentDate?.text = shown.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
            .replaceFirstChar { it.titlecase(Locale.getDefault()) } + ", " + shown.year
        // The selection follows the page: the same day of month, or the first day of the page.
        val days = month.weekDays.flatten().filter { it.owner == com.kizitonwose.calendarview.model.DayOwner.THIS_MONTH }
        // Nothing changes while the selected date is among this page's own-month days. For
        // example, if the 15th is selected and the page shows the 18th to the 24th, no 15th is
        // found, so the first own-month day, the 18th, is selected. A page with no own-month days
        // keeps the selection.
        if (days.none { it.date == selectedDate }) {
            val day = days.firstOrNull { it.date.dayOfMonth == selectedDate.dayOfMonth } ?: days.firstOrNull() ?: return
            postSelectedDate(this, day.date)
        }
    }

    private fun setUpFilters() {
        val group = binding?.header?.filterBar ?: return
        // Chips are added in this order with indexes 0 to 3. FILTER_ALL is last.
        val filters = listOf(
            EventFilter(FILTER_NEW, getString(R.string.calendar_filter_new)),
            EventFilter(FILTER_UPDATED, getString(R.string.calendar_filter_updated)),
            EventFilter(FILTER_CANCELLED, getString(R.string.calendar_filter_cancelled)),
            EventFilter(FILTER_ALL, getString(R.string.calendar_filter_all)),
        )
        val listener = FilterSelectionListener(this)
        // Existing chips are removed first, so running this again on a recreated view does not
        // duplicate them.
        group.removeAllViews()
        filters.forEach { filter ->
            group.addView(Chip(requireContext()).apply {
                text = filter.name
                tag = filter
                isCheckable = true
                // Each chip hands its own EventFilter to the shared FilterSelectionListener.
                setOnClickListener { listener.invoke(filter) }
            })
        }
        // Applies the checked state for the current filterIndex once the chips exist.
        updateFilterViews()
    }

    companion object {
        const val FILTER_NEW = 0
        // FilterSelectionListener's "seen" and "added" flags go out as filter_updated and filter_deleted
        const val FILTER_UPDATED = 1
        const val FILTER_CANCELLED = 2
        const val FILTER_ALL = 3

        /** The picker offers this year and the next, as far as the grid goes. */
        const val YEARS_AHEAD = 1

        /** Adds the waiting event to the chosen calendars. */
        @JvmStatic
        fun saveSelectedCalendars(fragment: CalendarFragment, calendarIds: List<String>) {
            // Does nothing when no single event is waiting.
            fragment.pendingEvent?.let { fragment.viewModel.saveEventToCalendar(it, calendarIds) }
        }

        @JvmStatic
        fun reshowHiddenEvents(fragment: CalendarFragment) {
            // All three hidden sets are emptied before reloading. In this file, showDays consults
            // only hiddenEvents.
            SharedState.hiddenEvents.clear()
            SharedState.hiddenSeries.clear()
            SharedState.hiddenCategories.clear()
            fragment.loadEvents()
        }

        /** Selects [date]: the grid shows and marks it, the list shows its events. */
        @JvmStatic
        fun postSelectedDate(fragment: CalendarFragment, date: LocalDate) {
            // The previous date is kept so its cell can be redrawn without the selection mark.
            val previous = fragment.selectedDate
            fragment.selectedDate = date
            fragment.binding?.calendarView?.apply {
                notifyDateChanged(previous)
                notifyDateChanged(date)
                // Scrolls only when the first visible month lacks the date. A null month counts as
                // lacking it, since != false is true for null.
                if (findFirstVisibleMonth()?.weekDays?.flatten()?.none { it.date == date } != false) scrollToDate(date)
            }
            fragment.filterEvents(date, true)
        }
    }
}
