package app.calendar

import android.content.Context
import android.provider.CalendarContract
import com.evrono.infoapps.models.EventItem
import com.evrono.infoapps.models.LocalCalendar
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The requests CalendarViewModel launches: the event list, and telling the server which device
 * calendar entries an event has after it was added, updated or removed there.
 */

/** Loads the events matching [query] and the filters (new, seen, added to the calendar). */
class LoadEventsCoroutine(
    private val viewModel: CalendarViewModel,
    private val query: String,
    private val newOnly: Boolean,
    private val seenOnly: Boolean,
    private val addedOnly: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event = viewModel.apiService().fetchEvent("0", "", query, newOnly, seenOnly, addedOnly)
        viewModel.hideLoading()
        event ?: return
        viewModel.event.value = event
        viewModel.days.value = event.items
    }
}

/** Reports the entries [eventIds] made for [item] in [calendarIds]. */
class SaveEventCoroutine(
    private val viewModel: CalendarViewModel,
    private val item: EventItem,
    private val eventIds: List<String>,
    private val calendarIds: List<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.apiService().updateMembers(item.id, eventIds, calendarIds)
        viewModel.hideLoading()
        if (response?.isSuccessful == true) {
            item.saved = true
            item.updated = false
            viewModel.eventItem.value = item.copy(calendarEventID = eventIds, calendarID = calendarIds)
            viewModel.saved.value = true
        }
    }
}

/** Reports that the device entries of [item] were brought up to date. */
class UpdateEventCoroutine(
    private val viewModel: CalendarViewModel,
    private val item: EventItem,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.apiService().updateSubscriptions(item.id, item.calendarEventID, item.calendarID)
        viewModel.hideLoading()
        if (response?.isSuccessful == true) {
            item.updated = false
            viewModel.eventItem.value = item
            viewModel.saved.value = true
        }
    }
}

/** Reports that the device entries of [item] were removed. */
class DeleteEventCoroutine(
    private val viewModel: CalendarViewModel,
    private val item: EventItem,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.apiService().cancelEvent(item.id)
        viewModel.hideLoading()
        item.saved = false
        viewModel.eventItem.value = item.copy(calendarEventID = emptyList(), calendarID = emptyList())
        viewModel.saved.value = false
    }
}

/** The writable calendars of the device. */
fun Context.getCalendars(): List<LocalCalendar> {
    val calendars = arrayListOf<LocalCalendar>()
    contentResolver.query(
        CalendarContract.Calendars.CONTENT_URI,
        arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME),
        "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?",
        arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()),
        null,
    )?.use { cursor ->
        while (cursor.moveToNext()) calendars.add(LocalCalendar(cursor.getString(0), cursor.getString(1).orEmpty()))
    }
    return calendars
}
