/*
 * Callback that receives the Timetable a user selected from the list.
 */
package app.timetable;

import com.evrono.infoapps.models.Timetable;

public interface TimetableItemListener {
    void onTimetableSelected(Timetable timetable);
}
