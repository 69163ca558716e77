package converter;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * Room type converter of the chat tables: a LocalDateTime is stored as epoch milliseconds (UTC).
 */
public final class DateConverter {

    public static LocalDateTime fromTimestamp(Long value) {
        return value != null ? LocalDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneOffset.UTC) : null;
    }

    public static Long toTimestamp(LocalDateTime date) {
        return date != null ? date.toInstant(ZoneOffset.UTC).toEpochMilli() : null;
    }

    public static LocalDateTime toLocalDateTime(Long value) {
        return fromTimestamp(value);
    }
}
