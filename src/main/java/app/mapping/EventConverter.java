/*
 * Converts an event feed between the response and model forms. The update flag and last-update
 * value are copied, and the items go through DayItemConverter, which hands each day's events to
 * EventItemConverter.
 */
package app.mapping;

import com.evrono.infoapps.models.Event;
import com.evrono.infoapps.network.api.responses.EventResponse;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class EventConverter extends BaseMapper {
    public final Lazy dayItemConverter;

    public EventConverter() {
        // DayItemConverter is created on the first conversion and then reused for every later call
        // on this instance.
        this.dayItemConverter = LazyKt.lazy(DayItemConverterFactory.INSTANCE);
    }

    @Override
    public final Object toDomain(Object o) {
        EventResponse eventResponse = (EventResponse) o;
        Intrinsics.checkNotNullParameter(eventResponse, "inObject");
        return new Event(eventResponse.getShowUpdateList(), eventResponse.getLastCalendarUpdate(), ((DayItemConverter) dayItemConverter.getValue()).toDomainList(eventResponse.getItems()));
    }

    @Override
    public final Object toResponse(Object o) {
        Event event = (Event) o;
        Intrinsics.checkNotNullParameter(event, "outObject");
        return new EventResponse(event.getShowUpdateList(), event.getLastCalendarUpdate(), ((DayItemConverter) dayItemConverter.getValue()).toResponseList(event.getItems()));
    }
}
