/*
 * Converts availability settings between the response and model forms. The active flag is copied,
 * and the list of dates is converted element by element by a single datesMapper.
 */
package app.mapping;

import com.evrono.infoapps.models.AvailabilitySettings;
import com.evrono.infoapps.network.api.responses.AvailableSettingsResponse;

import db.MessageAttachmentMapper;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class AvailabilitySettingsConverter extends BaseMapper {
    public final MessageAttachmentMapper datesMapper = new MessageAttachmentMapper();

    @Override
    public final Object toDomain(Object o) {
        AvailableSettingsResponse availableSettingsResponse = (AvailableSettingsResponse) o;
        Intrinsics.checkNotNullParameter(availableSettingsResponse, "inObject");
        return new AvailabilitySettings(availableSettingsResponse.isAvailableTimeActive(), this.datesMapper.toDomainList(availableSettingsResponse.getDates()));
    }

    @Override
    public final Object toResponse(Object o) {
        AvailabilitySettings availabilitySettings = (AvailabilitySettings) o;
        Intrinsics.checkNotNullParameter(availabilitySettings, "outObject");
        return new AvailableSettingsResponse(availabilitySettings.isAvailableTimeActive(), this.datesMapper.toResponseList(availabilitySettings.getDates()));
    }
}
