/*
 * Shows one calendar event: it requests the event from the navigation arguments unless the view
 * model already holds one, and redraws every view each time either event stream emits. bindEvent
 * turns an EventItem into the screen state, including a day counter for multi-day events,
 * strike-through for cancelled ones and the add button's icon. Saving to the device calendar goes
 * through saveCalendarsFlow, which chooses between an error, confirming stored default calendars
 * and a calendar picker. Three permission launchers each run one view model action when every
 * requested permission is granted. The companion's static functions expose the private save and
 * translate steps.
 */
package com.evrono.infoapps.ui.main.events.event_detail

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseMvvmFragment
import com.evrono.infoapps.models.EventItem
import com.evrono.infoapps.models.Participant
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.EventDetailBinding
import com.evrono.ka802800048782.databinding.ItemParticipantBinding
import app.extensions.getTime
import app.extensions.normalizeDay
import app.ui.eventdetail.EventActionClickListener
import app.ui.eventdetail.EventDetailFragmentArgs
import app.ui.eventdetail.EventDetailSaveAction
import app.ui.eventdetail.EventDetailViewModel
import app.ui.eventdetail.FragmentResultHandler
import app.ui.eventdetail.GroupNameMapper
import app.ui.eventdetail.StartLanguageSettingsArgs
import app.calendar.getCalendars
import app.extensions.markEventSeen
import app.extensions.observeNonNull
import app.extensions.isTrue
import app.extensions.resetExpandState
import app.extensions.setOnDebouncedClickListener
import app.extensions.showCalendarChoiceDialog
import app.extensions.showConfirmDialog
import app.extensions.showError
import app.extensions.showInfo
import logging.Logger2
import session.SessionHolder
import app.session.SessionStorage
import translation.TranslateEventAction
import app.extensions.safeLet
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class EventDetailFragment : BaseMvvmFragment<EventDetailBinding, EventDetailViewModel>() {

    // Reuses the shared storage instance, creating it on first use
    val settings: SessionStorage? by lazy {
        context?.let { context ->
            SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        }
    }

    override fun getViewModelClass() = EventDetailViewModel::class.java

    /**
     * The arguments are read from the fragment's Bundle only when navArgs.value is first accessed;
     * FragmentArgumentsProvider throws if the fragment has no arguments.
     */
    private val navArgs = NavArgsLazy(EventDetailFragmentArgs::class, FragmentArgumentsProvider(this))

    override fun createBinding() = EventDetailBinding.inflate(layoutInflater)

    override fun initViews() {
        with(viewModel) {
            // Each emission redraws the screen and records the event's id as seen.
            eventLiveData.observeNonNull(viewLifecycleOwner) { event ->
                event.bindEvent(this@EventDetailFragment)
                context?.let { ctx -> markEventSeen(ctx, event.id) }
            }
            // The event is also stored under "updated_item" in the previous back-stack entry's
            // saved state, so the screen below can read the changed event when the user returns.
            eventItem.observeNonNull(viewLifecycleOwner) { event ->
                if (event != null) {
                    val bs = findNavController().previousBackStackEntry
                    bs?.savedStateHandle?.set("updated_item", event)
                    event.bindEvent(this@EventDetailFragment)
                }
            }

            // The value is a string resource id, not text.
            translationResult.observeNonNull(viewLifecycleOwner) { errorStringId ->
                binding?.scrollContainer?.showInfo(getString(errorStringId))
            }

            // The button toggles between translating and showing the original, and the info line
            // is shown only while translated text is displayed.
            isTranslated.observeNonNull(viewLifecycleOwner) { isTranslated ->
                binding?.translationBtn?.text = getString(if (isTranslated) R.string.show_original_translation_title else R.string.translate)
                binding?.translationInfoTxt?.isVisible = isTranslated
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.toolbar)

        with(viewModel) {
            // The load runs only while no event is held, so a view recreated over a view model
            // that kept its event does not fetch it again.
            if (eventLiveData.value == null)
                with(navArgs.value) {
                    eventId.safeLet(dayId) { eventId, dayId ->
                        loadEvent(eventId, dayId, "")
                    }
                }
        }

        binding?.translationBtn?.setOnDebouncedClickListener {
            val lang = settings?.translationLanguage
            // With no translation language chosen, the user picks one first; the choice comes back under
            // "CHOSEN_LANGUAGE" instead of translating now.
            if (lang.isNullOrEmpty()) {
                // The listener is registered before navigating so that the chosen language is
                // delivered to FragmentResultHandler when the settings screen returns.
                setFragmentResultListener(
                    "CHOSEN_LANGUAGE",
                    FragmentResultHandler(this@EventDetailFragment)
                )
                findNavController().navigate(
                    StartLanguageSettingsArgs(
                        R.string.account_settings_change_translation_language_message,
                        true
                    )
                )
            } else
                this@EventDetailFragment.translateEvent()
        }

    }

    /**
     * Runs again on every emission, so each view it touches is both set and reset here
     * (strike-through flags, the add button, participant rows); the fragment argument is the same
     * fragment, used for the time formatting and the add button listener.
     */
    private fun EventItem.bindEvent(fragment: EventDetailFragment) {

        binding?.postedByInclude?.header?.visibility = if (!postedBy.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding?.postedByInclude?.body?.text = postedBy

        val currentDate = mainDay
        val currentEventStart = start?.toLocalDate()
        val currentEventEnd = end?.toLocalDate()

        var eventDateTime = ""
        var multiDayText = ""

        // The header is the event's mainDay, formatted with the localized week_day_pattern in the
        // default locale; it is null when there is no mainDay or no context.
        binding?.dayTxtDate?.text = currentDate?.let { day ->
            context?.let { context ->
                DateTimeFormatter.ofPattern(context.getString(R.string.week_day_pattern), Locale.getDefault()).format(day) ?: ""
            }?.let { Logger2.toDisplayText(it) }
        }

        // A type of "1" is labelled as a meeting; any other value, including null, is labelled as
        // an event.
        val eventTypeLabel = context?.getString(if (type == "1") R.string.calendar_meeting else R.string.event)

        context?.let { context->
            binding?.labelTypeView?.text = SpannableStringBuilder(eventTypeLabel).apply {
                if (deleted) {
                    append(" | ")
                    // The cancelled note gets its own red span, so only the appended text is
                    // coloured and the type label keeps its normal colour.
                    append(context.getString(R.string.calendar_event_cancelled),  ForegroundColorSpan(ContextCompat.getColor(context, R.color.alert_red)),0 )
                }
            }
        }


        // Counts calendar-date boundaries between start and end, e.g. start on the 10th and end on
        // the 12th gives 2; a missing start or end gives 0.
        val totalEventDays = if (currentEventStart != null && currentEventEnd != null) currentEventStart.until(currentEventEnd, ChronoUnit.DAYS) else 0L
        // All-day events count as multi-day only when the span exceeds one day, timed events when
        // it exceeds zero: an all-day span of 1 stays single-day, while a timed event from 22:00
        // to 01:00 next day becomes multi-day.
        val itIsRecurrentEvent = (allDay && totalEventDays > 1L) || (!allDay && totalEventDays > 0L)

        if (itIsRecurrentEvent) {
            // The displayed day's position is 1-based: start on the 10th and mainDay the 11th
            // gives 2.
            val eventDayNumber = if (currentEventStart == null) null else currentEventStart.until(currentDate, ChronoUnit.DAYS) + 1
            // Timed events add one day for the end date, all-day spans are used as they are:
            // all-day 10th to 13th gives 3, timed 10th to 12th also gives 3.
            val totalDays = if (eventDayNumber == null) null else totalEventDays + (if (allDay) 0L else 1L)
            multiDayText = getString(R.string.calendar_event_day, eventDayNumber.toString(), totalDays.toString())
        }

        // The expand state is reset before the new text is set, so a list expanded for an earlier
        // bind does not stay expanded.
        binding?.elvGroups?.resetExpandState()
        binding?.elvGroups?.isVisible = groups.isNotEmpty()
        binding?.elvGroups?.setOriginalText(groups.joinToString(" • ", transform = GroupNameMapper.INSTANCE))

        // multiDayText is empty for single-day events, leaving the title unchanged.
        binding?.eventTxtTitle?.text = String.format("%s%s", title, multiDayText)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; SRC_IN
        // tints the swatch shape while keeping its transparency.
        if (colour.isNotEmpty()) binding?.eventSwatch?.background?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(colour), BlendModeCompat.SRC_IN)


        if (allDay) eventDateTime = getString(R.string.calendar_event_all_day)
        else {
            val eventStart = start
            val eventEnd = end


            // Timed events show "start - end" from getTime; all-day events show the all-day label
            // instead.
            eventDateTime = "${fragment.context?.let { context -> context.getTime(eventStart) }} - ${fragment.context?.let { context -> context.getTime(eventEnd) }}"
        }

        if (venue.isNotEmpty()) {
            eventDateTime = "$eventDateTime | $venue"
        }

        binding?.eventTxtDate?.text = eventDateTime

        binding?.eventTxtFullDescription?.isVisible = !content.isNullOrBlank()
        binding?.eventTxtFullDescription?.text = content

        // Start date and displayed day are compared after normalizeDay, so for a multi-day event
        // only its first day counts as current and shows the add button.
        val isCurrentEvent = currentEventStart.normalizeDay() == currentDate.normalizeDay()

        // A cancelled event that was never saved hides the add button, because there is nothing in
        // the calendar to update or remove.
        if (deleted) {
            binding?.eventTxtTitle?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            binding?.eventTxtDate?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            if (!saved)
                binding?.eventAdd?.isVisible = false
        } else {
            binding?.eventTxtTitle?.apply { paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
            binding?.eventTxtDate?.apply { paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
            // Only makes the button visible; the non-current case is hidden further down.
            if (isCurrentEvent) binding?.eventAdd?.isVisible = true
        }

        // Button states: saved and unchanged is disabled with the saved icon; saved and updated
        // shows the updated icon; saved and cancelled shows the cancelled icon; any other
        // combination, including unsaved events or saved ones both updated and cancelled, shows
        // the add icon.
        if (isCurrentEvent) {
            if (saved && !updated && !deleted) {
                binding?.eventAdd?.isEnabled = false
                binding?.eventAdd?.setIconResource(R.drawable.ic_event_saved)
            } else if (saved && updated && !deleted) {
                binding?.eventAdd?.isEnabled = true
                binding?.eventAdd?.setIconResource(R.drawable.ic_event_calendar_updated)
            } else if (saved && !updated && deleted) {
                binding?.eventAdd?.isEnabled = true
                binding?.eventAdd?.setIconResource(R.drawable.ic_event_calendar_cancelled)
            } else {
                binding?.eventAdd?.isEnabled = true
                binding?.eventAdd?.setIconResource(R.drawable.ic_event_add)
            }
        } else binding?.eventAdd?.isVisible = false


        binding?.tvParticipants?.isVisible = !participants.isNullOrEmpty()
        // Old rows are removed first so repeated binds do not stack duplicate participants.
        binding?.rvParticipants?.removeAllViews()
        binding?.rvParticipants?.isVisible = !participants.isNullOrEmpty()
        participants?.forEach { participant: Participant ->
            val participantBinding = ItemParticipantBinding.inflate(layoutInflater, null, false)
            val participantView: LinearLayout = participantBinding.root
            participantBinding.tvParticipantName.text = participant.participantName
            binding?.rvParticipants?.addView(participantView)
        }


        // The listener receives this event and the fragment, whose launchers and loadCalendars it
        // can call.
        binding?.eventAdd?.setOnDebouncedClickListener(EventActionClickListener(this@bindEvent, fragment))

        // The content container becomes visible only once an event has been bound.
        binding?.container?.isVisible = true
        binding?.translationBtn?.isVisible = inAppTranslationIsActive.isTrue()

    }




    /**
     * Pairs the navigation eventId and dayId with a TranslateEventAction carrying the stored
     * language (possibly null) and an EventDetailSaveAction for this fragment, handing them to
     * safeLet.
     */
    private fun translateEvent() {
        with(navArgs.value) {
            val lang = settings?.translationLanguage

            eventId.safeLet(
                dayId, TranslateEventAction(lang,
                    EventDetailSaveAction(this@EventDetailFragment)
                )
            )
        }
    }




    /**
     * Nothing is saved when the selection is null or no event is loaded yet.
     */
    private fun saveSelectedCalendars(selected: List<String>?) {
        if (selected != null)
            with(viewModel) {
                val event = eventLiveData.value
                if (event != null) saveEventToCalendar(event, selected)
            }
    }


    @JvmField
    val calendarPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsResult ->
        if (permissionsResult.values.all { it }) {
            saveCalendarsFlow()
        } else {
            binding?.scrollContainer?.showInfo(getString(R.string.calendar_permission_request_error))
        }
    }

    /** Offers the device calendars to add the event to (EventActionClickListener, permission granted). */
    fun loadCalendars() = saveCalendarsFlow()

    /**
     * Stored defaults are only offered when every one of them still exists on the device;
     * otherwise the user picks calendars.
     */
    private fun saveCalendarsFlow() {
        val availableCalendars = context?.getCalendars().orEmpty()

        if (availableCalendars.isEmpty()) {
            val message = getString(R.string.calendar_no_calendar_found_error)
            showError(message)
        } else if (settings?.defaultCalendars?.isNotEmpty().isTrue()) {

            val allCalIds = availableCalendars.map { it.id }
            // Example: defaults {a, b} with device calendars {a, c} fails, because b is gone.
            val allCalIdsPresent = allCalIds.containsAll(settings?.defaultCalendars.orEmpty())
            if (allCalIdsPresent) {

                activity?.showConfirmDialog(
                    getString(R.string.calendar_default_calendar_save_title),
                    getString(R.string.calendar_default_calendar_set_description),
                    getString(R.string.save), getString(R.string.cancel),
                    { saveSelectedCalendars(settings?.defaultCalendars?.toList()) },
                    UnitSupplierAction)

            } else {
                // Stale defaults are cleared together with the "offered" flag and the flow
                // restarts; with no defaults stored, the rerun reaches the picker, so it recurses
                // only once.
                settings?.defaultCalendars = emptySet()
                settings?.isDefaultCalendarsShown = false
                saveCalendarsFlow()
            }
        } else {
            // The user picks calendars by hand, either when no defaults are stored or after stale
            // defaults were cleared.
            activity?.showCalendarChoiceDialog(
                getString(R.string.calendar_choice_title),
                getString(R.string.calendar_choose_calendars),
                availableCalendars
            ) { selected ->
                val cachedCalIds = selected.map { it.id }
                // On the first pick the user is asked whether to keep the choice as default; both
                // dialog actions receive the picked calendars and a copy of their IDs.
                if (!settings?.isDefaultCalendarsShown.isTrue()) {
                    activity?.showConfirmDialog(
                        getString(R.string.calendar_default_calendar_set_title),
                        getString(R.string.calendar_default_calendar_set_description),
                        getString(R.string.set), getString(R.string.cancel),
                        EventCalendarSaveAction(this, selected, ArrayList(cachedCalIds)),
                        EventCalendarNamesAction(this, ArrayList(cachedCalIds)))
                    // The flag is set as soon as the dialog is shown, not after the answer, so the
                    // offer appears once whatever the user chooses; later picks are saved
                    // directly.
                    settings?.isDefaultCalendarsShown = true
                } else saveSelectedCalendars(cachedCalIds)
            }
        }
    }


    /**
     * When every requested permission is granted, the loaded event is passed to updateEvent;
     * without a loaded event nothing happens.
     */
    @JvmField val calendarLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsResult ->
        if (permissionsResult.values.all { it }) {
            viewModel.eventLiveData.value?.let { viewModel.updateEvent(it) }
        } else {
            binding?.scrollContainer?.showInfo(getString(R.string.calendar_permission_request_error))
        }
    }

    /**
     * Errors are shown in the scroll container of this screen.
     */
    override fun showError(error: String) {
        binding?.scrollContainer?.showError(error)
    }


    /**
     * On full grant the loaded event is removed through deleteEvent; otherwise the same permission
     * message as the other launchers is shown.
     */
    @JvmField val pickerLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsResult ->
        if (permissionsResult.values.all { it }) {
            viewModel.eventLiveData.value?.let { viewModel.deleteEvent(it) }
        } else {
            binding?.scrollContainer?.showInfo(getString(R.string.calendar_permission_request_error))
        }
    }

    companion object {
        const val NONE = 0

        /**
         * Static entry points that let code outside the fragment reach its private save and
         * translate steps.
         */
        @JvmStatic
        fun saveSelectedCalendars(fragment: EventDetailFragment, selected: List<String>?) = fragment.saveSelectedCalendars(selected)

        @JvmStatic
        fun translateEvent(fragment: EventDetailFragment) = fragment.translateEvent()
    }
}
