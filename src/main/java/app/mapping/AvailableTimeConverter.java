/*
 * Converts an availability time slot, meaning an id, an active flag and start and end times,
 * between the response form, where the times are strings, and the model form, where they are
 * LocalTime.
 */
package app.mapping;

import com.evrono.infoapps.models.AvailableTime;
import com.evrono.infoapps.network.api.responses.AvailableTimeResponse;


import java.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class AvailableTimeConverter extends BaseMapper {
    /**
     * Converts a single time value in both directions, and its own method names run the opposite
     * way to this class's.
     */
    public final db.UserMapper timeMapper = new db.UserMapper(2);

    @Override
    public final Object toDomain(Object o) {
        AvailableTimeResponse availableTimeResponse = (AvailableTimeResponse) o;
        Intrinsics.checkNotNullParameter(availableTimeResponse, "inObject");
        String id = availableTimeResponse.getId();
        boolean isActive = availableTimeResponse.isActive();
        LocalTime localTime = (LocalTime) this.timeMapper.toResponse(availableTimeResponse.getStart());
        LocalTime localTime1 = (LocalTime) this.timeMapper.toResponse(availableTimeResponse.getEnd());
        return new AvailableTime(id, isActive, localTime, localTime1);
    }

    @Override
    public final Object toResponse(Object o) {
        AvailableTime availableTime = (AvailableTime) o;
        Intrinsics.checkNotNullParameter(availableTime, "outObject");
        String id = availableTime.getId();
        boolean isActive = availableTime.isActive();
        String str = (String) this.timeMapper.mapToDomain(availableTime.getStart());
        String str2 = (String) this.timeMapper.mapToDomain(availableTime.getEnd());
        return new AvailableTimeResponse(id, isActive, str, str2);
    }
}
