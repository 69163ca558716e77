package app.data.converter;

import java.time.LocalTime;
import java.time.temporal.ChronoField;

/**
 * Room type converter of the available_time table: a LocalTime is stored as milliseconds of the day.
 */
public final class TimeConverter {

    public static LocalTime toLocalTime(Long value) {
        return value != null ? LocalTime.ofNanoOfDay(value * 1_000_000L) : null;
    }

    public static Long toMillisOfDay(LocalTime time) {
        return time != null ? time.getLong(ChronoField.MILLI_OF_DAY) : null;
    }
}
