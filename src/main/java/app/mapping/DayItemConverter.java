/*
 * Converts a calendar day, meaning an id, a date, its events and a showMonth flag, between the
 * response and model forms. The date goes through DateConverter and the event list through
 * EventItemConverter.
 */
package app.mapping;

import com.evrono.infoapps.models.DayItem;
import com.evrono.infoapps.network.api.responses.DayItemResponse;

import java.time.LocalDate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class DayItemConverter extends BaseMapper {

    public final Lazy eventItemConverter;
    public final Lazy dateConverter;

    /**
     * LazyKt.lazy calls each factory on the first getValue and keeps the result, so each converter
     * is built once per DayItemConverter and only when it is first used.
     */
    public DayItemConverter() {
        this.eventItemConverter = LazyKt.lazy(EventItemConverterFactory.INSTANCE);
        this.dateConverter = LazyKt.lazy(DateConverterFactory.INSTANCE);
    }

    @Override
    public final Object toDomain(Object o) {
        DayItemResponse dayItemResponse = (DayItemResponse) o;
        Intrinsics.checkNotNullParameter(dayItemResponse, "inObject");
        // DateConverter returns null for text it cannot parse, so a malformed date produces a
        // DayItem with a null date instead of throwing.
        return new DayItem(dayItemResponse.getId(), (LocalDate) (
                (DateConverter) dateConverter.getValue()).toResponse(
                dayItemResponse.getDate()),
            ((EventItemConverter) this.eventItemConverter.getValue()).toDomainList(dayItemResponse.getEvents()),
            dayItemResponse.getShowMonth());
    }

    @Override
    public final Object toResponse(Object o) {
        DayItem dayItem = (DayItem) o;
        Intrinsics.checkNotNullParameter(dayItem, "outObject");
        return new DayItemResponse(dayItem.getId(), (String) ((DateConverter) dateConverter.getValue())
            .toDomain(dayItem.getDate()),
            ((EventItemConverter) this.eventItemConverter.getValue()).toResponseList(dayItem.getEvents()), dayItem.getShowMonth());
    }
}
