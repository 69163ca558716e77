/*
 * Converts a LocalDate to text and back. Null becomes null in both directions.
 */
package app.mapping;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class DateConverter extends BaseMapper {
    @Override
    public final Object toDomain(Object o) {
        LocalDate localDate = (LocalDate) o;
        if (localDate != null) {
            // LocalDate.toString gives the ISO date with no time part.
            return localDate.toString();
        }
        return null;
    }

    @Override
    public final Object toResponse(Object o) {
        String str = (String) o;
        if (str != null) {
            // The pattern needs both the date and the time down to whole seconds, and only the
            // date is kept. Any parse failure is swallowed, and the method returns null.
            try {
                DateTimeFormatter formatter = DateTimeFormatter
                    .ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(formatter, "ofPattern(DATE_UTC_PATTERN, Locale.getDefault())");
                LocalDate parse = LocalDate.parse(str, formatter);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(date, dateUTCPattern)");
                return parse;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
