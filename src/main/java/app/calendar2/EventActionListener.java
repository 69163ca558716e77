/*
 * Actions a user can take on one calendar event item.
 */
package app.calendar2;

import com.evrono.infoapps.models.EventItem;

public interface EventActionListener {
    void onAddToCalendar(EventItem eventItem);

    void onMarkAsRead(EventItem eventItem);
}
