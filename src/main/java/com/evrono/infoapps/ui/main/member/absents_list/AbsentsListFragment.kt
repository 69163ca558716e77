/*
 * Shows one member's absences either as a full list or as a calendar with the list for a single
 * day beneath it, loading them through the view model for the memberId navigation argument.
 * Loading flows from loadAbsents into viewModel.absents, whose observer builds the calendar range
 * and per-day markers and then calls filterAbsents to fill the adapter. applyViewType switches and
 * stores the display mode, and switchCalendarType animates the calendar between one week row and
 * six. selectedDate and calendarExpanded are shared by the observers, the animation handlers and
 * indexOfDate, and postSelectedDate is how the selected day changes.
 */
package com.evrono.infoapps.ui.main.member.absents_list

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.absents.calendar.AbsentsListFragmentArgs
import app.absents.calendar.AbsentsListViewModel
import app.absents.calendar.DayBinder
import app.absents.calendar.DeleteAbsentLambda
import app.absents.calendar.MonthScrollListener
import app.absents.calendar.launchLoad
import app.absents.calendar.StartGarvoTixDirections
import app.ui.absent.AbsentItemAdapter
import app.ui.absent.AbsentItemListener
import app.ui.base.BaseListFragment
import app.ui.DayViewHolder
import com.evrono.ka802800048782.databinding.FragmentAbsentsListBinding
import selectdialog.ConfirmationDialog
import app.extensions.dpToPx
import utils.getLocale
import app.extensions.isTrue
import app.extensions.observeNonNull
import app.extensions.orZero
import app.extensions.postRequestFocus
import app.extensions.setOnDebouncedClickListener
import app.extensions.showConfirmDialog
import app.extensions.showError
import app.extensions.showSuccess
import app.session.SessionStorage
import session.SessionHolder
import utils.localizedDaysOfWeek
import com.google.android.material.appbar.MaterialToolbar
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.InDateStyle
import app.geometry.Size
import com.evrono.infoapps.enums.EventsViewType
import com.evrono.infoapps.models.AbsentItem
import com.evrono.ka802800048782.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Year
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Also serves as the AbsentItemListener for its own adapter, so row menu clicks arrive at
 * onItemMenuClick.
 */
class AbsentsListFragment : BaseListFragment<FragmentAbsentsListBinding, AbsentsListViewModel, AbsentItem>(), AbsentItemListener {

    override fun getViewModelClass() = AbsentsListViewModel::class.java
    /**
     * Supplies memberId and memberName; when memberId is null, loadAbsents starts no load.
     */
    val args by navArgs<AbsentsListFragmentArgs>()
    /**
     * A plain public field with no accessor, written by postSelectedDate and used for scrolling,
     * filtering and the end of the expand animation.
     */
    @JvmField
    var selectedDate: LocalDate = LocalDate.now()
    /**
     * True means the calendar shows a single week row (FIRST_MONTH, one row, no boundaries), and
     * false means six rows per month. Rotating to landscape forces it back to true.
     */
    private var calendarExpanded = true
    /**
     * Resolved on first access and then reused: the shared SessionHolder instance if set,
     * otherwise a new SessionStorage that becomes the shared one. If the context is null on first
     * access, lazy keeps that null.
     */
    private val preferences by lazy {
        context?.let { context ->
            SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        }
    }
    /**
     * A single instance, so the listener added in list mode is the same one removed in calendar
     * mode.
     */
    private val scrollListener by lazy { AbsentsScrollListener(this) }

    /**
     * lateinit, so it must be assigned before indexOfDate runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendarMonth: CalendarMonth

    override fun createAdapter() = AbsentItemAdapter(this)
    /**
     * All absences arrive in one load, so paging requests are ignored.
     */
    override fun onLoadMore() {}

    override fun createBinding() = FragmentAbsentsListBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.secondaryView as MaterialToolbar?)
        binding?.addAbsentEntry?.setOnDebouncedClickListener {
            // Registered before navigating so AbsentsResultListener gets the add screen's result;
            // registering again under the same key replaces the earlier listener.
            setFragmentResultListener("absent_details_request_key", AbsentsResultListener(this@AbsentsListFragment))

            // A null item with mode "add" opens an empty form, while edit passes the item and
            // "edit".
            val action = StartGarvoTixDirections(null, args.memberId, args.memberName, "add")

            findNavController().navigate(action)
        }
        binding?.swipeContainer?.run {
            // Pull-to-refresh reloads through the same path as the first load.
            setOnRefreshListener(::loadAbsents)
        }
        binding?.list?.let { setupRecyclerView(1, it) }

        loadAbsents()

        binding?.tvCurrentDate?.postRequestFocus()

        binding?.btnExpand?.let { button ->
            button.isVisible = button.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // Level 0 shows the single-row state and level 1 the six-row state, matching
            // switchCalendarType.
            button.icon?.level = if (calendarExpanded) 0 else 1
            button.setOnDebouncedClickListener {
                switchCalendarType(!calendarExpanded)
            }
        }

        binding?.toggleViewType?.setOnDebouncedClickListener {
            // LIST switches to CALENDAR; any other value, including a null or missing preference,
            // switches to LIST.
            when (preferences?.getEventsViewType()) {
                EventsViewType.LIST -> applyViewType(EventsViewType.CALENDAR)
                else -> applyViewType(EventsViewType.LIST)
            }
        }

        binding?.tvCurrentDate?.setOnDebouncedClickListener {
            // The month picker opens only in calendar mode.
            if (preferences?.getEventsViewType() == EventsViewType.CALENDAR) {
                val firstVisibleDate = binding?.calendarView?.findFirstVisibleDay()
                // Adding six days to the first visible day gives the last day of that week row, so
                // a row that starts in the previous month reports the month it ends in. Without a
                // calendar, today is used.
                val date = firstVisibleDate?.date?.plusDays(6) ?: LocalDate.now()

                findNavController().navigate(
                    R.id.startMonthPickerFragment, bundleOf(
                    "selectedMonth" to date.monthValue - 1,
                    "selectedYear" to date.year,
                    "years" to  Year.now().value - 1970 + 1
                ))
            }
        }

        // Month and year chosen in the month picker come back through the saved state handle
        val fm = activity?.supportFragmentManager?.findFragmentById(R.id.host_main_fragment) as? NavHostFragment
        val currentBackStackEntry = fm?.navController?.currentBackStackEntry
        val savedStateHandle = currentBackStackEntry?.savedStateHandle

        // The pair is read as (month, year), and the calendar scrolls to the first of that month;
        // LocalDate.of throws unless the month is 1 to 12.
        savedStateHandle?.getLiveData<Pair<Int, Int>>("updateMonthYear")?.observeNonNull(viewLifecycleOwner) { liveData ->
            val (selectedMonth, selectedYear) = liveData
            binding?.calendarView?.scrollToDate(LocalDate.of(selectedYear, selectedMonth, 1))
        }
    }

    override fun initViews() {
        // Each load rebuilds the legend, the calendar range, the day markers and the filtered
        // list.
        viewModel.absents.observeNonNull(viewLifecycleOwner) { absents ->
            if (absents.isNotEmpty()) {
                // The stored view mode is applied only when there is something to show.
                applyViewType(viewModel.preferences.getEventsViewType())
            }

            val daysOfWeek = localizedDaysOfWeek()
            // Each legend child is cast to TextView and labelled by position, so the container
            // must hold no more children than daysOfWeek has entries.
            binding?.legendInclude?.first?.let { container ->
                container.children.forEachIndexed { index, child ->
                    (child as TextView).text = daysOfWeek[index].getDisplayName(
                        TextStyle.NARROW, child.context?.getLocale()).uppercase(child.context?.getLocale() ?: Locale.getDefault())
                }
            }

            val currentMonth = YearMonth.now()
            // Gives January 1970: for month 3 of year Y, subtracting Y-1970 years gives month 3 of
            // 1970, and subtracting 2 more months gives January.
            val startMonth = currentMonth
                .minusYears(Year.now().value.toLong() - 1970)
                .minusMonths((currentMonth.monthValue - 1).toLong())
            // Gives December of next year: month 3 of Y plus one year is month 3 of Y+1, and plus
            // 9 months is December.
            val endMonth = currentMonth
                .plusYears(1)
                .plusMonths((12 - currentMonth.monthValue).toLong())

            binding?.calendarView?.setup(startMonth, endMonth, daysOfWeek.first())

            // Reapplies the row settings after setup so they match calendarExpanded, the same
            // settings that switchCalendarType applies at the end of its animation.
            if (calendarExpanded) {
                binding?.calendarView?.run {
                    inDateStyle = InDateStyle.FIRST_MONTH
                    maxRowCount = 1
                    hasBoundaries = false
                }
            } else {
                binding?.calendarView?.run {
                    inDateStyle = InDateStyle.ALL_MONTHS
                    maxRowCount = 6
                    hasBoundaries = true
                }
            }

            // Reloading keeps the user's selected day in view instead of jumping to today.
            binding?.calendarView?.scrollToDate(selectedDate)

            // An absence spanning several days gets one entry per day
            val multiDays = arrayListOf<AbsentItem>()
            // multiDays also holds single-day absences unchanged. Each copy moves only its start,
            // and its end is kept.
            absents.forEach {
                if (it.start.toLocalDate().isEqual(it.end.toLocalDate())) {
                    multiDays.add(it)
                } else {
                    // DAYS.between counts the days between the two calendar dates. For 2 June 08:00
                    // to 4 June 18:00 it gives 2, and the loop then adds entries for the 2nd, 3rd
                    // and 4th.
                    val count = ChronoUnit.DAYS.between(it.start.toLocalDate(), it.end.toLocalDate()).toInt()
                    for (i in 0..count) {
                        val copy = it.copy()
                        copy.start = copy.start.plusDays(i.toLong())
                        multiDays.add(copy)
                    }
                }
            }

            // One color entry per absence on that day, all the same color, so the entry count
            // marks how many absences fall on the date. Without a context, the list is empty.
            val colors = multiDays
                .groupBy { it.start.toLocalDate() }
                .map { (date, events) ->
                    DayViewHolder.DayColors(date, context?.let { context -> events.map { ContextCompat.getColor(context, R.color.btn_link) } } ?: emptyList())
                }

            // Both take this fragment, so day clicks and month scrolling act on this fragment's
            // state.
            binding?.calendarView?.dayBinder = DayBinder(colors, this@AbsentsListFragment, false)
            binding?.calendarView?.monthScrollListener = MonthScrollListener(this@AbsentsListFragment, false)::invoke

            // animate=false, so the empty state is also updated to match the result.
            filterAbsents(selectedDate, false)
        }
        // While refreshing, the list and header are hidden and the empty state is shown.
        // calendarContainer is hidden here but not shown again afterwards; applyViewType(CALENDAR)
        // shows it.
        viewModel.isLoading.observeNonNull(viewLifecycleOwner) { isRefreshing: Boolean ->
            binding?.run {
                list.isVisible = !isRefreshing
                emptyState.isVisible = isRefreshing
                calendarHeader.isVisible = !isRefreshing
                if (isRefreshing) {
                    calendarContainer.isVisible = false
                }
            }
        }
        // Any status result reloads the list and shows the status as a success message.
        viewModel.status.observeNonNull(viewLifecycleOwner) { status ->
            loadAbsents()

            binding?.container?.showSuccess(status)
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The width is captured before the new layout so the listener can tell when the rotated
        // size has arrived. It removes itself only once the width has changed.
        binding?.calendarView?.let { calendarView ->
            val currentWidth = calendarView.width
            // Recalculate the day size once the new width has been laid out
            calendarView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (calendarView.measuredWidth != currentWidth) {
                        calendarView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Only the height is set here, to 44dp; without a context, orZero gives 0.
                        calendarView.daySize = Size(Int.MIN_VALUE, calendarView.context?.dpToPx(44f)?.toInt().orZero())
                    }
                }
            })
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape is always switched to the single-row layout.
            switchCalendarType(true)
        }
        binding?.btnExpand?.isVisible = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()

        // onResume already runs on the UI thread, so runOnUiThread runs the block at once. This
        // reapplies the stored mode each time the screen returns.
        activity?.runOnUiThread {
            applyViewType(preferences?.getEventsViewType())
        }
    }

    private fun applyViewType(type: EventsViewType?) {
        // Set preferred view type for future views
        preferences?.prefs?.edit()?.putInt("events_view_type", (type ?: EventsViewType.CALENDAR).ordinal)?.apply()

        // A null type makes no change to the views.
        when (type) {
            EventsViewType.CALENDAR -> {
                // The button shows the icon of the mode it will switch to.
                binding?.toggleViewType?.setIconResource(R.drawable.ic_list_view)
                binding?.toggleViewType?.contentDescription = getString(R.string.list_view_type_content_description)

                binding?.calendarContainer?.isVisible = true
                binding?.btnExpand?.isVisible = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                (adapter as? AbsentItemAdapter)?.apply {
                    // Calendar mode lists one day, so per-date headers are turned off.
                    showDateHeaders = false
                    notifyDataSetChanged()
                }
                filterAbsents(selectedDate, false)

                // Removing a listener that was not added has no effect.
                binding?.list?.removeOnScrollListener(scrollListener)
            }
            EventsViewType.LIST -> {
                binding?.toggleViewType?.setIconResource(R.drawable.ic_calendar_view)
                binding?.toggleViewType?.contentDescription = getString(R.string.calendar_view_type_content_description)

                binding?.btnExpand?.isVisible = false
                binding?.calendarContainer?.isVisible = false
                (adapter as? AbsentItemAdapter)?.apply {
                    showDateHeaders = true
                    notifyDataSetChanged()
                }

                // In list mode, filterAbsents keeps every item when the stored view type is LIST,
                // not just the selected day's items.
                filterAbsents(selectedDate, false)

                binding?.list?.addOnScrollListener(scrollListener)
            }
            else -> {}
        }
    }

    fun loadAbsents() {
        args.memberId?.let { id -> viewModel.launchLoad(id) }
    }

    /**
     * Filters the unexpanded absences from the view model, not the per-day copies, then replaces
     * the adapter's contents. Nothing happens until absents has a value.
     */
    fun filterAbsents(localDate: LocalDate, animate: Boolean) {
        viewModel.absents.value?.apply {
            val filtered = arrayListOf<AbsentItem>()

            forEach {
                // A range matches from its start date through its end date. For an absence from
                // day 2 to day 4, day 3 matches through the strict between test and day 4 through
                // the end check.
                if (preferences?.getEventsViewType() == EventsViewType.LIST || it.start.toLocalDate().isEqual(localDate) || it.end.toLocalDate().isEqual(localDate) || localDate.isAfter(it.start.toLocalDate()) && localDate.isBefore(it.end.toLocalDate()) ) {
                    filtered.add(it)
                }
            }
            // Calls from postSelectedDate pass animate=true and leave the empty-state view as it
            // is.
            if (!animate) {
                binding?.emptyState?.isVisible = filtered.isEmpty()
            }
            binding?.list?.isVisible = filtered.isNotEmpty()

            adapter.run {
                // Clearing first keeps submitItems from appending to the previous day's items.
                items.clear()
                submitItems(filtered)
                notifyDataSetChanged()
            }
        }
    }

    private fun switchCalendarType(expanded: Boolean) {
        // The flag is set before the animation, so the start and end listeners read the new state.
        calendarExpanded = expanded

        binding?.btnExpand?.icon?.level = if (calendarExpanded) 0 else 1

        binding?.calendarView?.run {
            // With a day height of 44dp, the calendar animates between 44dp (one row) and 264dp
            // (six rows); true shrinks it from six rows to one.
            val oneWeekHeight = daySize.height
            val sixWeeksHeight = oneWeekHeight * 6
            val animator = ValueAnimator.ofInt(
                if (calendarExpanded)
                    sixWeeksHeight
                else
                    oneWeekHeight,
                if (calendarExpanded)
                    oneWeekHeight
                else
                    sixWeeksHeight
            )
            animator.addUpdateListener { animation ->
                updateLayoutParams { height = animation.animatedValue as Int }
            }
            animator.addListener(object : Animator.AnimatorListener {
                // When growing to six rows, the six-row settings are applied at the start so the
                // rows exist while the height grows.
                override fun onAnimationStart(animation: Animator) {
                    if (!calendarExpanded) {
                        inDateStyle = InDateStyle.ALL_MONTHS
                        maxRowCount = 6
                        hasBoundaries = true
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.addListener(object : Animator.AnimatorListener {
                // When shrinking, the single-row settings wait until the end so the content stays
                // while the height drops. The calendar then scrolls back to selectedDate.
                override fun onAnimationEnd(animation: Animator) {
                    if (calendarExpanded) {
                        inDateStyle = InDateStyle.FIRST_MONTH
                        maxRowCount = 1
                        hasBoundaries = false
                    }
                    scrollToDate(selectedDate)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            // Milliseconds.
            animator.duration = 250
            animator.start()
        }
    }

    override fun onItemMenuClick(absentItem: AbsentItem) {
        // No dialog is built for a finishing activity.
        if (!activity?.isFinishing.isTrue()) {
            context?.let { dialogContext ->
                ConfirmationDialog(dialogContext).apply {
                    setTitleText(getString(R.string.absence_title))
                    setNegativeClick {
                        dismiss()
                    }
                    addButton(
                        ContextCompat.getDrawable(context, R.drawable.ic_pencil),
                        getString(R.string.absence_edit),
                        false
                    ) {
                        // Edit results show and reload like added entries.
                        setFragmentResultListener("absent_details_request_key", AbsentsResultListener(this@AbsentsListFragment))

                        val action = StartGarvoTixDirections(absentItem, args.memberId, args.memberName, "edit")

                        findNavController().navigate(action)
                    }
                    // Delete is offered only for absences that start in the future, while edit is
                    // always offered.
                    if (absentItem.start.isAfter(LocalDateTime.now())) {
                        addButton(
                            ContextCompat.getDrawable(context, R.drawable.ic_delete),
                            getString(R.string.absence_delete),
                            true
                        ) {
                            // Deleting needs a second confirmation; the no button does nothing.
                            this@AbsentsListFragment.activity?.let { fragmentActivity ->
                                fragmentActivity.showConfirmDialog(
                                    title = getString(R.string.absence_delete),
                                    message = getString(R.string.absence_confirm_delete),
                                    positiveButton = getString(R.string.yes),
                                    negativeButton = getString(R.string.no),
                                    onPositive = { DeleteAbsentLambda(this@AbsentsListFragment, absentItem).invoke() },
                                    onNegative = { }
                                )
                            }
                        }
                    }
                    show()
                }
            }
        }
    }

    /**
     * Compares the date's month with the month of one reference cell: row 0 of calendarMonth when
     * one row is shown, row 2 when six are. Returns 1 if the date's month comes before it, 3 if
     * after, and 2 if the months are the same.
     */
    fun indexOfDate(date: LocalDate): Int {
        val firstDayIndex = if (calendarExpanded) {
            calendarMonth.weekDays[0]
        } else {
            calendarMonth.weekDays[2]
        }
        // Sunday (value 7) maps to column 0 and Monday to Saturday to columns 1 to 6.
        val startDayOfMonth = firstDayIndex[date.dayOfWeek.value.takeIf { it != 7 } ?: 0].date.monthValue
        // The year wrap is handled first: a January date against a December cell gives 3, and a
        // December date against a January cell gives 1. Otherwise, a February date against a March
        // cell gives 1.
        return when {
            date.monthValue == 1 && startDayOfMonth == 12  -> 3
            date.monthValue == 12 && startDayOfMonth == 1  -> 1
            date.monthValue < startDayOfMonth              -> 1
            date.monthValue > startDayOfMonth              -> 3
            else                                           -> 2
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun AbsentsListFragment.postSelectedDate(selectedDate: LocalDate) {
            activity?.runOnUiThread {
                this.selectedDate = selectedDate

                binding?.calendarView?.apply {
                    scrollToDate(selectedDate)
                    // Redraws the new date's cell so its selected state shows.
                    notifyDateChanged(selectedDate)
                }
                filterAbsents(selectedDate, true)
            }
        }
    }
}
