/*
 * Shows a bottom sheet with month and year wheels and returns the chosen pair to the previous
 * navigation destination. Building the year labels also sets selectedDate, the base date whose
 * year is year index 0. So the year wheel must be filled before its initial value is picked or
 * Done reads the result. Done writes the one-based month and the base year plus the wheel index to
 * the previous back stack entry's saved state, then pops back.
 */
package com.evrono.infoapps.ui.main.events.calendar.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import args.MonthPickerArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentMonthPickerBinding
import app.util.DateFormatter
import app.extensions.orZero
import app.extensions.setOnDebouncedClickListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavArgsLazy
import logging.Logger2.toDisplayText
import views.ViewFinder.findChildViewById
import com.evrono.infoapps.ui.main.events.event_detail.FragmentArgumentsProvider
import java.time.LocalDate
import java.time.Month
import java.time.Year
import java.time.YearMonth

class MonthPickerFragment : BottomSheetDialogFragment() {
    /**
     * Built as MonthPickerArgs from the fragment's arguments on first access.
     */
    private val navArgs by NavArgsLazy(MonthPickerArgs::class, FragmentArgumentsProvider(this))
    private var binding: FragmentMonthPickerBinding? = null
    private var selectedDate: LocalDate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.fragment_month_picker, container, false)
        // missingId tracks the view being checked, so the exception names the first one missing of
        // btnDone, npMonths and npYear; binding is set only when all three exist.
        var missingId = R.id.btnDone
        val btnDone = findChildViewById(R.id.btnDone, layout) as Button?
        if (btnDone != null) {
            missingId = R.id.npMonths
            val npMonths = findChildViewById(R.id.npMonths, layout) as NumberPicker?
            if (npMonths != null) {
                missingId = R.id.npYear
                val npYear = findChildViewById(R.id.npYear, layout) as NumberPicker?
                if (npYear != null) {
                    binding = FragmentMonthPickerBinding.bind(layout)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.run {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding?.npMonths?.apply {
            getDisplayedMonths().let { monthNames ->
                minValue = 0
                // The range is sized to the label array, so displayedValues covers every index
                // from 0.
                maxValue = monthNames.size - 1
                // A month index past the last label is ignored, and the wheel keeps its current
                // value.
                navArgs.month?.let { index ->
                    if (index < monthNames.size) {
                        value = index
                    }
                }
                displayedValues = monthNames
                wrapSelectorWheel = false
            }
        }

        binding?.npYear?.apply {
            getDisplayedYears().let { years ->
                minValue = 0
                maxValue = years.size - 1
                // The year argument is reduced modulo the base year and used as an index if it
                // fits. With base 2024, year 2026 gives 2 and selects 2026, while 2023 gives 2023
                // and is ignored.
                navArgs.year.rem(selectedDate?.year.orZero()).run {
                    if (this < years.size) value = this
                }
                displayedValues = years
                wrapSelectorWheel = false
            }
        }

        binding?.btnDone?.setOnDebouncedClickListener {
            findNavController().apply {
                previousBackStackEntry?.apply {
                    // With month index 0 and year index 2 over base 2024, the value stored under
                    // updateMonthYear is Pair(1, 2026).
                    savedStateHandle.set(
                        "updateMonthYear",
                        Pair(
                            (binding?.npMonths?.value?.plus(1)),
                            selectedDate?.year?.plus(binding?.npYear?.value.orZero())
                        )
                    )
                }
            }.popBackStack()
        }
    }

    private fun getDisplayedMonths(): Array<String> {
        // Twelve labels, one per Month constant, each formatted from the first day of that month
        // in the current year.
        val currentYear = Year.now().value
        return Month.values()
            .map { month ->
                toDisplayText(DateFormatter.formatDate(YearMonth.of(currentYear, month).atDay(1)))
            }.toTypedArray()
    }

    private fun getDisplayedYears(): Array<String> {
        // Sets selectedDate as a side effect: 1 January 1970 when the previous destination is
        // absentFrag, otherwise today.
        selectedDate = if (findNavController().previousBackStackEntry?.destination?.id == R.id.absentFrag) {
            LocalDate.ofYearDay(1970, 1)
        } else {
            LocalDate.now()
        }

        // The range is inclusive, so yearCount 5 with base 2024 yields six labels, 2024 to 2029.
        return (0..navArgs.yearCount).map { index ->
            selectedDate?.plusYears(index.toLong())?.year.let { year ->
                year.toString()
            }
        }.toTypedArray()
    }
}
