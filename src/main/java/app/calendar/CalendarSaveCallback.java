/*
 * Callback that receives an event item together with a uid string.
 */
package app.calendar;

import com.evrono.infoapps.models.EventItem;

public interface CalendarSaveCallback {
    void onResult(EventItem result, String uid);
}
