/*
 * Converts absence records between the response form, which holds start and end as text, and the
 * model form, which holds them as LocalDateTime. Every other field is copied unchanged in both
 * directions.
 */
package app.mapping;

import com.evrono.infoapps.models.AbsentItem;
import com.evrono.infoapps.network.api.responses.AbsentItemResponse;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class AbsentItemConverter extends BaseMapper {
    @Override
    public final Object toDomain(Object o) {
        AbsentItemResponse absentItemResponse = (AbsentItemResponse) o;
        Intrinsics.checkNotNullParameter(absentItemResponse, "inObject");
        String id = absentItemResponse.getId();
        // LocalDateTime.parse uses the ISO local date-time format. Malformed text throws
        // DateTimeParseException and null throws NullPointerException, and neither is caught here,
        // unlike in DateTimeConverter.
        LocalDateTime start = LocalDateTime.parse(absentItemResponse.getStart());
        Intrinsics.checkNotNullExpressionValue(start, "parse(start)");
        LocalDateTime end = LocalDateTime.parse(absentItemResponse.getEnd());
        Intrinsics.checkNotNullExpressionValue(end, "parse(end)");
        return new AbsentItem(id, start, end, absentItemResponse.getWholeDay(), absentItemResponse.getDescription(), absentItemResponse.isCreator(), absentItemResponse.getReason());
    }

    @Override
    public final Object toResponse(Object o) {
        AbsentItem absentItem = (AbsentItem) o;
        Intrinsics.checkNotNullParameter(absentItem, "outObject");
        String id = absentItem.getId();
        String str = absentItem.getStart().toString();
        Intrinsics.checkNotNullExpressionValue(str, "start.toString()");
        String str2 = absentItem.getEnd().toString();
        Intrinsics.checkNotNullExpressionValue(str2, "end.toString()");
        return new AbsentItemResponse(id, str, str2, absentItem.getWholeDay(), absentItem.getDescription(), absentItem.isCreator(), absentItem.getReason());
    }
}
