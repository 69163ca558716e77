/*
 * Shows a bottom sheet for adding or editing one member's absence. It fills the start and end date
 * and time fields from the navigation arguments, checks them together with an optional comment and
 * reason, and submits them through the view model. The fields `startDate` and `endDate` are state
 * shared by every part: `onViewCreated` sets them, `isFormValid` and `submitAbsent` read them, and
 * the companion helpers rewrite them and refresh the four text fields. `onCreate` must create the
 * view model before `onViewCreated` attaches its observers, and both dates must be assigned before
 * anything formats or checks them.
 */
package com.evrono.infoapps.ui.main.member.absent_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.TextUtilsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.garvotix.AbsentCloseClickHandler
import app.garvotix.GarvoTixArgs
import app.garvotix.GarvoTixViewModel
import app.garvotix.submitAbsentRequest
import app.garvotix.AbsentEndDateClickHandler
import app.garvotix.AbsentEndTimeClickHandler
import app.garvotix.AbsentErrorTextCallback
import app.garvotix.AbsentFormTextWatcher
import app.garvotix.AbsentInfoVisibilityCallback
import app.garvotix.AbsentOtherRadioListener
import app.garvotix.AbsentStartDateClickHandler
import app.garvotix.AbsentStartTimeClickHandler
import app.garvotix.AbsentStatusResultCallback
import app.garvotix.AbsentSubmitClickHandler
import app.extensions.clipToRoundedOutline
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.postRequestFocus
import app.extensions.setOnDebouncedClickListener
import app.extensions.unboxOrZero
import app.ui.base.BaseBottomSheetFragment
import app.session.SessionStorage
import app.util.DateFormatter
import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding
import session.SessionHolder
import app.ui2.ToggleCheckListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evrono.ka802800048782.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

class GarvoTixFragment : BaseBottomSheetFragment() {
    /**
     * Set only while the view exists and reset to null in `onDestroyView`, so every access goes
     * through `?.` and becomes a no-op once the view is gone.
     */
    @JvmField
    var binding: FragmentAbsentDetailsBinding? = null
    /** The association's switches (show_absent_comment, show_absent_reason). */
    private val prefs: SessionStorage? by lazy { context?.let { SessionHolder.from(it) } }
    lateinit var viewModel: GarvoTixViewModel
    val args: GarvoTixArgs by navArgs()
    /**
     * Assigned in both branches of `onViewCreated`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var startDate: LocalDateTime
    lateinit var endDate: LocalDateTime

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own `layoutInflater` rather than the `inflater` parameter,
        // then binds the generated binding to that view.
        val view = layoutInflater.inflate(R.layout.fragment_absent_details, container, false)
        binding = FragmentAbsentDetailsBinding.bind(view)
        view.clipToRoundedOutline(8f)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept reachable from the
        // fragment.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Scoped to this fragment, so the view model and its pending request outlive configuration
        // changes.
        viewModel = ViewModelProvider(this)[GarvoTixViewModel::class.java]
    }

    /**
     * The height spec of 0 is UNSPECIFIED mode with size 0, so `measuredHeight` becomes the
     * content's natural height, which is then used as the peek height before `super.onStart` shows
     * the dialog.
     */
    override fun onStart() {
        // Force the view measurement to get the correct height
        view?.measure(
            View.MeasureSpec.makeMeasureSpec(
                view?.height.unboxOrZero(),
                View.MeasureSpec.EXACTLY
            ),
            0
        )

        // Yields null unless the sheet's parent sits in a `CoordinatorLayout` with a
        // `BottomSheetBehavior`; in that case the peek height is left unchanged.
        val bottomSheetBehavior =
            ((view?.parent as? ViewGroup)?.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior as? BottomSheetBehavior<*>
        bottomSheetBehavior?.peekHeight = view?.measuredHeight.unboxOrZero()

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            absentChkBoxWholeDay.setOnCheckedChangeListener(
                ToggleCheckListener(
                    this,
                    1,
                    this@GarvoTixFragment
                )
            )
            // The default of false means a missing key or null prefs hides the comment field and
            // both reason views.
            absentTxtCommentContainer.isVisible = prefs?.sharedPreferences?.getBoolean("show_absent_comment", false)
                .isTrue()
            absentReasonTxt.isVisible = prefs?.sharedPreferences?.getBoolean("show_absent_reason", false).isTrue()
            absentReasonContainer.isVisible = prefs?.sharedPreferences?.getBoolean("show_absent_reason", false).isTrue()

            // lay out the reason options opposite to the locale's text direction
            val stringLocale = Locale.getDefault()
            // `getLayoutDirectionFromLocale` returns 0 for left-to-right locales, so those locales
            // get an RTL radio group and all other locales get LTR.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(stringLocale) == 0) absentReasonContainer.layoutDirection =
                View.LAYOUT_DIRECTION_RTL
            else absentReasonContainer.layoutDirection = View.LAYOUT_DIRECTION_LTR

            // In edit mode only the parts still in the future stay editable. For example, an
            // absence from yesterday 09:00 to tomorrow 09:00 locks the start fields and the
            // whole-day box, while the end fields and the comment stay enabled. With no item, both
            // dates are "now" and end up disabled.
            if (args.mode == "edit") {
                absentTxtInst.text =
                    getString(R.string.absence_edit_details_instructions, args.memberName ?: "")
                tvTitle.setText(R.string.absence_edit)
                startDate = (args.absentItem?.start ?: LocalDateTime.now())
                endDate = (args.absentItem?.end ?: LocalDateTime.now())
                val startEditable = startDate.isAfter(LocalDateTime.now())
                absentStartDateContainer.isEnabled = startEditable
                absentStartTimeContainer.isEnabled = startEditable

                val endEditable = endDate.isAfter(LocalDateTime.now())
                absentEndDateContainer.isEnabled = endEditable
                absentEndTimeContainer.isEnabled = endEditable
                absentChkBoxWholeDay.isEnabled = startEditable
                absentChkBoxWholeDay.isChecked = args.absentItem?.wholeDay.isTrue()
                absentTxtComment.isEnabled = endEditable
                // The comment is set before the text watcher is attached, so this prefill does not
                // trigger it.
                absentTxtComment.setText(args.absentItem?.description)
            } else {
                absentTxtInst.text =
                    getString(R.string.absence_details_instructions, args.memberName ?: "")
                tvTitle.setText(R.string.absence_add_entry)
                // New entries default to today 07:00–18:00, and any default already past is
                // replaced. At 10:00 this gives 10:05–18:00; at 19:00 it gives 19:05–19:30.
                val now = LocalDate.now()
                startDate =
                    if (now.atTime(DEFAULT_START_TIME).isBefore(LocalDateTime.now()))
                        LocalDateTime.now().plusMinutes(5)
                    else now.atTime(DEFAULT_START_TIME)

                endDate =
                    if (now.atTime(DEFAULT_END_TIME).isBefore(LocalDateTime.now()))
                        LocalDateTime.now().plusMinutes(30)
                    else now.atTime(DEFAULT_END_TIME)
            }

            absentTxtComment.addTextChangedListener(AbsentFormTextWatcher(this, this@GarvoTixFragment))
            absentTxtStartDate.setText(DateFormatter.formatDate(context, startDate))
            absentTxtEndDate.setText(DateFormatter.formatDate(context, endDate))
            absentTxtStartTime.setText(DateFormatter.formatTime(context, startDate))
            absentTxtEndTime.setText(DateFormatter.formatTime(context, endDate))

            // The radio listener is attached before the reason is preselected below, so that
            // preselection reaches it.
            absentReasonContainer.setOnCheckedChangeListener(
                AbsentOtherRadioListener(
                    this,
                    this@GarvoTixFragment
                )
            )

            // Reason 1 checks holiday and 2 checks other; any other value, or a null item, leaves
            // nothing checked.
            when (args.absentItem?.reason) {
                1 -> absentRbBoxHoliday.isChecked = true
                2 -> absentRbBoxOther.isChecked = true
            }

            // An invalid form still enables Send when both the comment and reason views are
            // hidden. For example, editing an absence whose end is past gives `endDateValid`
            // false, yet Send is enabled if both switches are off.
            val enableFirstTime =
                if (!isFormValid()) !binding?.absentTxtCommentContainer?.isVisible.isTrue() &&
                        !binding?.absentReasonContainer?.isVisible.isTrue()
                else true
            absentBtnSend.isEnabled = enableFirstTime


            btnClose.postRequestFocus()
            absentBtnSend.postRequestFocus()
            absentChkBoxWholeDay.postRequestFocus()

        }

        binding?.absentBtnSend
            ?.setOnDebouncedClickListener(
                AbsentSubmitClickHandler(this)
            )


        binding?.btnClose
            ?.setOnDebouncedClickListener(
                AbsentCloseClickHandler(this)
            )

        // The upper date bound is the last day of next year at 00:00 UTC, passed as epoch
        // milliseconds to both date click handlers. If today falls in year Y, this is 31 December
        // of Y+1.
        val plusOneYear =
            LocalDate
                .now()
                .plusYears(1)
                .with(TemporalAdjusters.lastDayOfYear())
                .atStartOfDay(ZoneOffset.UTC)
        val timeInMilliseconds = plusOneYear.toInstant().toEpochMilli()

        binding?.run {

            absentTxtStartDate.setOnDebouncedClickListener(
                AbsentStartDateClickHandler(
                    this@GarvoTixFragment,
                    timeInMilliseconds,
                    this,
                )
            )

            absentTxtEndDate.setOnDebouncedClickListener(
                AbsentEndDateClickHandler(
                    this@GarvoTixFragment,
                    timeInMilliseconds,
                    this,
                )
            )



            absentTxtStartTime.setOnDebouncedClickListener(
                AbsentStartTimeClickHandler(
                    this,
                    this@GarvoTixFragment,
                )
            )


            absentTxtEndTime.setOnDebouncedClickListener(
                AbsentEndTimeClickHandler(
                    this,
                    this@GarvoTixFragment,
                )
            )
        }

        /**
         * Listener to view model
         */
        viewModel.messageLiveData.observeOnce(viewLifecycleOwner,
            AbsentStatusResultCallback(this))

        viewModel.visibilityLiveData.observeOnce(viewLifecycleOwner,
            AbsentInfoVisibilityCallback(this))

        viewModel.errorLiveData.observeOnce(viewLifecycleOwner,
            AbsentErrorTextCallback(this))

    }


    /**
     * With whole day checked, only the calendar dates are compared with today; otherwise full
     * timestamps are. A disabled start counts as valid, but a disabled end counts as invalid. For
     * example, at 10:00 a timed start at 09:00 fails, while a whole-day start on today's date
     * passes.
     */
    fun isFormValid(): Boolean {
        val wholeDay = binding?.absentChkBoxWholeDay?.isChecked.isTrue()

        val startDateValid = if (wholeDay) { //if whole day is checked, only the date should be checked for validity
            if (binding?.absentStartDateContainer?.isEnabled.isTrue()) !startDate.toLocalDate()
                .isBefore(LocalDateTime.now().toLocalDate()) else true
        } else {
            if (binding?.absentStartDateContainer?.isEnabled.isTrue()) !startDate.isBefore(LocalDateTime.now()) else true
        }

        val endDateValid = if (wholeDay) { //if whole day is checked, only the date should be checked for validity
            if (binding?.absentEndDateContainer?.isEnabled.isTrue()) !endDate.toLocalDate()
                .isBefore(LocalDateTime.now().toLocalDate()) else false
        } else {
            if (binding?.absentEndDateContainer?.isEnabled.isTrue()) !endDate.isBefore(LocalDateTime.now()) else false
        }

        val absentCommentValid = if (prefs?.sharedPreferences?.getBoolean("show_absent_comment", false).isTrue()) {
            // Trimming first means a comment made only of whitespace counts as empty.
            binding?.absentTxtComment?.text?.trim()?.isNotEmpty().isTrue()
        } else {
            true
        }
        val absentReasonValid = if (prefs?.sharedPreferences?.getBoolean("show_absent_reason", false).isTrue()) {
            // `RadioGroup` reports -1 when no button is checked.
            binding?.absentReasonContainer?.checkedRadioButtonId != -1
        } else {
            true
        }

        return absentCommentValid && absentReasonValid && startDateValid && endDateValid
    }

    /**
     * For whole-day entries this overwrites both stored times with midnight before sending, so any
     * later check or submit sees 00:00. For example, 10:05–18:00 becomes 00:00–00:00 on the same
     * two dates.
     */
    fun submitAbsent() {
        val wholeDayChecked = binding?.absentChkBoxWholeDay?.isChecked.isTrue()
        if (wholeDayChecked) {
            startDate = startDate.with(MIDNIGHT_TIME)
            endDate = endDate.with(MIDNIGHT_TIME)
        }

        // 1 = holiday, 2 = other, 0 = none selected
        val reason = if (binding?.absentRbBoxHoliday?.isChecked.isTrue()) {
            1
        } else if (binding?.absentRbBoxOther?.isChecked.isTrue()) {
            2
        } else {
            0
        }

        // A missing member id is sent as an empty string, a missing mode as "add", and the id is
        // null when there is no existing item.
        val memId = args.memberId ?: ""
        // `ISO_LOCAL_DATE_TIME` writes the local date and time with no offset or zone.
        val dateFrom = startDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val dateTo = endDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val fullDay = binding?.absentChkBoxWholeDay?.isChecked == true
        val comment = binding?.absentTxtComment?.text.toString().trim()
        val mode = args.mode ?: "add"
        val id = args.absentItem?.id

        viewModel.submitAbsentRequest(memId,
            dateFrom,
            dateTo,
            fullDay,
            comment,
            reason,
            mode,
            id)
    }

    companion object {
        /**
         * Parsed once; `DEFAULT_START_TIME` and `DEFAULT_END_TIME` set the add-mode defaults, and
         * `MIDNIGHT_TIME` replaces the times of whole-day entries.
         */
        @JvmField
        val MIDNIGHT_TIME: LocalTime = LocalTime.parse("00:00:00")
        val DEFAULT_START_TIME: LocalTime = LocalTime.parse("07:00:00")
        val DEFAULT_END_TIME: LocalTime = LocalTime.parse("18:00:00")

        @JvmStatic
        fun updateStartDate(it: GarvoTixFragment, atTime: LocalDateTime) {
            it.startDate = if (LocalDateTime.now().isAfter(atTime))
                LocalDateTime.now().plusMinutes(5) else atTime
            if (it.endDate.toLocalDate()
                    .isBefore(it.startDate.toLocalDate())
            ) it.endDate = it.endDate.with(it.startDate.toLocalDate())
            if (it.endDate.isBefore(it.startDate.plusMinutes(30))) {
                it.endDate = it.startDate.plusMinutes(30)
            }
            it.binding?.run {
                absentTxtStartDate.setText(DateFormatter.formatDate(it.context, it.startDate))
                absentTxtStartTime.setText(DateFormatter.formatTime(it.context, it.startDate))
                absentTxtEndDate.setText(DateFormatter.formatDate(it.context, it.endDate))
                absentTxtEndTime.setText(DateFormatter.formatTime(it.context, it.endDate))
            }
        }

        @JvmStatic
        fun updateEndDate(it: GarvoTixFragment, atTime: LocalDateTime) {
            it.endDate = if (atTime.isBefore(it.startDate.plusMinutes(30))) {
                it.startDate.plusMinutes(30)
            } else atTime
            it.binding?.run {
                absentTxtEndDate.setText(DateFormatter.formatDate(it.context, it.endDate))
                absentTxtEndTime.setText(DateFormatter.formatTime(it.context, it.endDate))
            }

        }
    }


}
