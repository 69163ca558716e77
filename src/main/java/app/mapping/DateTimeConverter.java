/*
 * Converts LocalDateTime to text and back. Parsing also shifts the time from Europe/Paris into the
 * device's default zone.
 */
package app.mapping;

import app.util.DateFormatter;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class DateTimeConverter extends BaseMapper {
    @Override
    public final Object toDomain(Object o) {
        LocalDateTime localDateTime = (LocalDateTime) o;
        // toString writes the value as it is held, with no zone shift, so only the parsing
        // direction moves the time between zones.
        if (localDateTime != null) {
            return localDateTime.toString();
        }
        return null;
    }

    @Override
    public final Object toResponse(Object o) {
        String str = (String) o;
        // A null input gives null. Any exception from parsing or from the zone shift is caught,
        // and the method also returns null.
        if (str != null) {
            try {
                DateTimeFormatter formatter = DateTimeFormatter
                    .ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(formatter, "ofPattern(DATE_UTC_PATTERN, Locale.getDefault())");
                LocalDateTime parse = LocalDateTime.parse(str, formatter);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(date, dateUTCPattern)");
                // Server times are in Paris time; shift them to the device's zone
                return DateFormatter.convertTimeZone(parse, ZoneId.of("Europe/Paris"), ZoneId.systemDefault());
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
