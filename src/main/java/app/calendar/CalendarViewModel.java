/*
 * Writes app events into Android device calendars through the CalendarContract provider, then
 * hands the rest of the work to coroutines launched on this view model. toContentValues turns an
 * EventItem into event columns, and saveEventToCalendar inserts those once per chosen calendar,
 * adds alert reminders and passes the new row ids to SaveEventCoroutine. updateEvent and
 * deleteEvent act on the row ids stored on the item and launch their coroutine only when every row
 * was changed. Each launch follows startLoading, and failures are shown through the inherited
 * error message LiveData.
 */
package app.calendar;

import com.evrono.infoapps.models.LocalCalendar;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.DayItem;
import com.evrono.infoapps.models.Event;
import com.evrono.infoapps.models.EventItem;
import com.evrono.ka802800048782.R;

import app.extensions.CommonExtensionsKt;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import logging.Logger2;

public class CalendarViewModel extends BaseViewModel {

    /**
     * These observable values are exposed for the UI; none of them is written anywhere in this
     * class.
     */
    public final MutableLiveData<EventItem> eventItem = new MutableLiveData<>();

    public final MutableLiveData<Boolean> saved = new MutableLiveData<>();

    public final MutableLiveData<Integer> count = new MutableLiveData<>();

    public final MutableLiveData<Event> event = new MutableLiveData<>();

    public final MutableLiveData<List<DayItem>> days = new MutableLiveData<>();

    public CalendarViewModel(Application application) {
        super(application);
    }

    /**
     * Builds the column values for a new provider event; CALENDAR_ID is not set here, so the
     * caller must add it before inserting.
     */
    public static ContentValues toContentValues(EventItem item) {
        ContentValues values = new ContentValues();
        ZonedDateTime start = ZonedDateTime.of(item.getStart(), ZoneId.of("UTC"));
        // An event without an end ends when it starts, as its list row and details count it.
        LocalDateTime endTime = item.getEnd() != null ? item.getEnd() : item.getStart();
        ZonedDateTime end = ZonedDateTime.of(endTime, ZoneId.of("UTC"));
        // All-day events are stored in UTC, timed events in the device's time zone
        if (item.getAllDay()) {
            // The wall time is read as UTC, so a start of 00:00 is stored as 00:00 UTC whatever
            // the device zone is.
            values.put(CalendarContract.Events.DTSTART, start.toInstant().toEpochMilli());
            values.put(CalendarContract.Events.DTEND, end.toInstant().toEpochMilli());
        } else {
            // The wall time is read in the device zone: 09:00 on a device at UTC+2 is stored as
            // the instant 07:00 UTC.
            values.put(CalendarContract.Events.DTSTART, Long.valueOf(
                    item.getStart().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            values.put(CalendarContract.Events.DTEND, Long.valueOf(
                    endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }

        values.put(CalendarContract.Events.TITLE, item.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, item.getContent());
        values.put(CalendarContract.Events.EVENT_LOCATION, item.getVenue());

        // Timed events are labelled with the fixed Europe/Paris zone id, independent of the device
        // zone used for their instants above.
        if (item.getAllDay())
            values.put(CalendarContract.Events.EVENT_TIMEZONE, ZoneId.of("UTC").getId());
        else
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getTimeZone("Europe/Paris").getID());

        values.put(CalendarContract.Events.ALL_DAY, item.getAllDay() ? 1 : 0);
        // HAS_ALARM is set for every event, though reminder rows are only added by
        // saveEventToCalendar; the event is marked free rather than busy.
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);
        return values;
    }

    /**
     * Inserts one copy of the event per chosen calendar id, collecting the new row ids in
     * insertion order, then starts SaveEventCoroutine with the item, those ids and the calendars.
     * With an empty list nothing is inserted, yet the coroutine still runs with no ids; a calendar
     * whose insert failed is simply missing from the ids.
     */
    public final void saveEventToCalendar(EventItem item, List<String> chosenCalendars) {
        final ArrayList<String> eventIds;
        eventIds = new ArrayList<>();
        ContentResolver contentResolver = getApplication().getContentResolver();
        // One ContentValues is built and shared by all inserts; only CALENDAR_ID changes from one
        // calendar to the next.
        ContentValues values = toContentValues(item);

        for (String calendarId : chosenCalendars) {
            try {
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                // The provider answers with the new event's URI, whose last path segment is its
                // numeric row id; a null URI skips both the id and the reminders.
                Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
                if (uri != null) {
                    String lastPathSegment = uri.getLastPathSegment();
                    if (lastPathSegment != null) {
                        // The id is recorded before any reminder is written, so an exception while
                        // adding reminders still leaves this event among the saved ids.
                        eventIds.add(lastPathSegment);
                        // Reminder 12 hours ahead for all-day events, 24 hours ahead otherwise
                        ContentValues reminderValues = new ContentValues();
                        reminderValues.put(CalendarContract.Reminders.EVENT_ID,
                                Long.parseLong(lastPathSegment));
                        reminderValues.put(CalendarContract.Reminders.METHOD,
                                CalendarContract.Reminders.METHOD_ALERT);
                        // All-day events get 12 * 60 = 720 minutes, timed ones 24 * 60 = 1440.
                        reminderValues.put(CalendarContract.Reminders.MINUTES,
                                (item.getAllDay() ? 12 : 24) * 60);
                        contentResolver.insert(CalendarContract.Reminders.CONTENT_URI,
                                reminderValues);
                        // Timed events get a second reminder one hour ahead
                        if (!item.getAllDay()) {
                            // The same reminder values are reused with only MINUTES replaced, so a
                            // timed event ends up with two alert rows, at 1440 and 60 minutes.
                            reminderValues.put(CalendarContract.Reminders.MINUTES, 60);
                            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI,
                                    reminderValues);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure in one calendar is logged and the loop moves on to the next calendar;
                // no error message is posted.
                Logger2.logError(null, "saveEventToCalendar", e, 1);
            }
        }

        startLoading();
        launch(this, new SaveEventCoroutine(this, item, eventIds, chosenCalendars, null));
    }

    /**
     * Rewrites time, title, description, location and the all-day flag on every provider row
     * listed in the item's calendar event ids, and launches UpdateEventCoroutine only if each
     * update changed a row and nothing threw. Columns left out here, such as EVENT_TIMEZONE and
     * HAS_ALARM, keep their stored values, and reminders are not touched.
     */
    public final void updateEvent(EventItem item) {
        ContentResolver contentResolver = getApplication().getContentResolver();
        ContentValues values = new ContentValues();


        LocalDateTime dateTime = item.getStart();
        LocalDateTime end = item.getEnd();

        // toInstant(UTC) gives the same millis as the UTC-zoned values in toContentValues; a null
        // start or end writes a null column, with no fallback from end to start.
        if (item.getAllDay()) {
            values.put(CalendarContract.Events.DTSTART,
                    dateTime != null
                            ? Long.valueOf(dateTime.toInstant(ZoneOffset.UTC).toEpochMilli())
                            : null);

            values.put(CalendarContract.Events.DTEND,
                    end != null
                            ? Long.valueOf(end.toInstant(ZoneOffset.UTC).toEpochMilli())
                            : null);
        } else {

            values.put(CalendarContract.Events.DTSTART,
                    dateTime != null
                            ? Long.valueOf(dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                            : null);

            values.put(CalendarContract.Events.DTEND,
                    end != null
                            ? Long.valueOf(end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                            : null);
        }

        values.put(CalendarContract.Events.TITLE, item.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, item.getContent());
        values.put(CalendarContract.Events.EVENT_LOCATION, item.getVenue());
        values.put(CalendarContract.Events.ALL_DAY, item.getAllDay() ? 1 : 0);

        // Every stored calendar event must be updated; the first failure stops the loop
        boolean error;
        try {
            error = false;
            // Each id must parse as a long; a non-numeric id throws and is handled by the catch
            // below.
            for (String eventId : item.getCalendarEventID()) {
                Uri singleUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                        Long.parseLong(eventId));
                // An update count of 0 means no row matched the id; rows updated before it keep
                // their new values.
                if (contentResolver.update(singleUri, values, null, null) == 0) {
                    error = true;
                    break;
                }
            }

            if (error)
                getErrorMessage().setValue(CommonExtensionsKt.getLocalizedResources(getApplication(), Locale.getDefault())
                        .getString(R.string.calendar_event_update_error));
        } catch (Exception e1) {
            // An exception also stops the coroutine; it is logged and the message is posted.
            error = true;
            Logger2.logError(null, "updateEvent", e1, 1);
            getErrorMessage().setValue(CommonExtensionsKt.getLocalizedResources(getApplication(), Locale.getDefault())
                    .getString(R.string.calendar_event_update_error));
        }

        // Only a complete, exception-free update reaches startLoading and the coroutine.
        if (!error) {
            startLoading();
            launch(this, new UpdateEventCoroutine(this, item, null));
        }
    }

    /**
     * Deletes every provider row listed in the item's calendar event ids, then launches
     * DeleteEventCoroutine only if each delete removed a row and nothing threw. An empty id list
     * counts as success and still launches the coroutine.
     */
    public final void deleteEvent(EventItem item) {
        ContentResolver contentResolver = getApplication().getContentResolver();
        // Every stored calendar event must be deleted; the first failure stops the loop
        boolean error;
        try {
            error = false;
            for (String eventId : item.getCalendarEventID()) {
                Uri singleUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                        Long.parseLong(eventId));
                // A delete count of 0 stops the loop; rows deleted before it stay deleted, since
                // nothing is rolled back.
                if (contentResolver.delete(singleUri, null, null) == 0) {
                    error = true;
                    break;
                }
            }

            if (error)
                getErrorMessage().setValue(CommonExtensionsKt.getLocalizedResources(getApplication(), Locale.getDefault())
                        .getString(R.string.calendar_delete_event_error));

        } catch (Exception e) {
            // As in updateEvent, an exception stops the coroutine; it is logged and the message is
            // posted.
            error = true;
            Logger2.logError(null, "deleteEvent", e, 1);
            getErrorMessage().setValue(CommonExtensionsKt.getLocalizedResources(getApplication(), Locale.getDefault())
                    .getString(R.string.calendar_delete_event_error));
        }

        if (!error) {
            startLoading();
            launch(this, new DeleteEventCoroutine(this, item, null));
        }
    }

    /**
     * Loads events. Each set bit of {@code defaults} replaces the matching argument
     * with its default value (empty query, false flags).
     */
    public static void loadEvents(CalendarViewModel viewModel, String query, boolean historical,
                                  boolean unread, boolean all, int defaults) {
        // Example: defaults 5 (bits 1 and 4) replaces the query with "" and unread with false,
        // while historical and all keep the passed values; defaults 0 uses every argument as
        // given.
        String actualQuery = (defaults & 1) != 0 ? "" : query;
        boolean actualHistorical = (defaults & 2) != 0 ? false : historical;
        boolean actualUnread = (defaults & 4) != 0 ? false : unread;
        boolean actualAll = (defaults & 8) != 0 ? false : all;
        viewModel.startLoading();
        launch(viewModel, new LoadEventsCoroutine(viewModel, actualQuery, actualHistorical,
                actualUnread, actualAll, null));
    }

    /**
     * Adds an event to the default calendars of the session, or to the first writable calendar of
     * the device when none is set.
     */
    public final void addEventToCalendar(EventItem item) {
        // The session list is copied, so adding the fallback calendar below does not change the
        // session's own list.
        List<String> chosen = new ArrayList<>(getSession().getDefaultCalendars());
        if (chosen.isEmpty()) {
            List<LocalCalendar> calendars = CalendarCoroutinesKt.getCalendars(getApplication());
            // With neither a default nor any device calendar, an error is shown and nothing is
            // saved.
            if (calendars.isEmpty()) {
                getErrorMessage().setValue(getApplication().getString(R.string.calendar_no_calendar_found_error));
                return;
            }
            // Only one calendar is used: the first in the order getCalendars returns them.
            chosen.add(calendars.get(0).getId());
        }
        saveEventToCalendar(item, chosen);
    }

    /** Removes an event from the device calendars it was added to. */
    public final void removeEventFromCalendar(EventItem item) {
        deleteEvent(item);
    }
}
