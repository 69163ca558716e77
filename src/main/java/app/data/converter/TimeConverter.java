package app.data.converter;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoField;

/**
 * Room type converter of the available_time table: a LocalTime is stored as milliseconds of the day.
 * A stored value is read as epoch milliseconds in UTC, so whole days are dropped: 90,000,000 gives 01:00.
 */
public final class TimeConverter {

    public static LocalTime toLocalTime(Long value) {
        return value != null ? Instant.ofEpochMilli(value).atZone(ZoneOffset.UTC).toLocalTime() : null;
    }

    public static Long toMillisOfDay(LocalTime time) {
        return time != null ? time.getLong(ChronoField.MILLI_OF_DAY) : null;
    }
}
