/*
 * Converts single calendar events between EventItemResponse and EventItem. Start and end go
 * through DateTimeConverter, and participants go through ParticipantMapper. Both helpers are held
 * lazily, created on first use and then reused.
 */
package app.mapping;

import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.network.api.responses.EventItemResponse;

import java.time.LocalDateTime;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class EventItemConverter extends BaseMapper {
    public final Lazy participantMapper;
    public final Lazy dateTimeConverter;

    public EventItemConverter() {
        // The lazy holders run the factories only on the first getValue, so constructing this
        // converter does not yet build its helpers.
        Lazy lazy = LazyKt.lazy(ParticipantMapperFactory.INSTANCE);
        this.participantMapper = lazy;
        Lazy lazy2 = LazyKt.lazy(DateTimeConverterFactory.INSTANCE);
        this.dateTimeConverter = lazy2;
        GroupsConverter groupsConverter = new GroupsConverter();
    }

    @Override
    public final Object toDomain(Object o) {
        EventItemResponse eventItemResponse = (EventItemResponse) o;
        Intrinsics.checkNotNullParameter(eventItemResponse, "inObject");
        // Start and end are parsed by DateTimeConverter, which returns null for missing or
        // malformed text instead of throwing. The argument after getExpanded is a literal null and
        // the last argument is an empty list, and neither is taken from the response.
        return new EventItem(eventItemResponse.getId(),
            eventItemResponse.getTitle(), (LocalDateTime) ((DateTimeConverter) dateTimeConverter.getValue())
            .toResponse(eventItemResponse.getStart()), (LocalDateTime) ((DateTimeConverter) this.dateTimeConverter.getValue())
            .toResponse(eventItemResponse.getEnd()), eventItemResponse.getAllDay(),
            eventItemResponse.getVenue(), eventItemResponse.getContent(),
            eventItemResponse.getUpdated(), eventItemResponse.getCalendarEventID(),
            eventItemResponse.getCalendarID(), eventItemResponse.getColour(),
            eventItemResponse.getRead(), eventItemResponse.getSaved(),
            eventItemResponse.getDeleted(), eventItemResponse.getModified(),
            eventItemResponse.getExpanded(), null, eventItemResponse.getType(),
            ((ParticipantMapper) this.participantMapper.getValue()).toDomainList(eventItemResponse.getParticipants()),
            eventItemResponse.getStatus(),
            eventItemResponse.getPostedBy(), eventItemResponse.getInAppTranslationIsActive(),
            EmptyList.INSTANCE);
    }

    @Override
    public final Object toResponse(Object obj) {
        EventItem eventItem = (EventItem) obj;
        Intrinsics.checkNotNullParameter(eventItem, "outObject");
        Object start = ((DateTimeConverter) dateTimeConverter.getValue()).toDomain(eventItem.getStart());
        // A null start, from a model with no start time, is sent as an empty string, and end is
        // handled the same way. When read back, that empty string fails to parse and becomes null
        // again.
        if (start == null) {
            start = "";
        }
        Object end = ((DateTimeConverter) dateTimeConverter.getValue())
            .toDomain(eventItem.getEnd());
        if (end == null) {
            end = "";
        }
        EventItemResponse eventItemResponse = new EventItemResponse(eventItem.getId(),
            eventItem.getTitle(), (String) start,
            (String) end, eventItem.getAllDay(),
            eventItem.getVenue(),
            eventItem.getContent(), eventItem.getUpdated(),
            eventItem.getCalendarEventID(),
            eventItem.getCalendarID(), eventItem.getColour(), eventItem.getRead(),
            eventItem.getSaved(),
            eventItem.getDeleted(), eventItem.getModified(), eventItem.getExpanded(),
            eventItem.getType(),
            ((ParticipantMapper) this.participantMapper.getValue())
                .toResponseList(eventItem.getParticipants()), eventItem.getStatus(),
            eventItem.getPostedBy(), eventItem.getInAppTranslationIsActive());
        return eventItemResponse;
    }
}
