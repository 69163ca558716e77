/*
 * Maps chat users between the API response and the User model, with the model as the first type
 * argument. So mapOut builds a User and mapIn builds a UserResponse. The avatar colour travels as
 * a hex string in the response and as a colour int in the model. Availability settings and role
 * permissions go through nested mappers, and each stays null when absent.
 */
package app.mapping;

import android.graphics.Color;

import com.evrono.infoapps.models.AvailabilitySettings;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.network.api.responses.AvailableSettingsResponse;
import com.evrono.infoapps.network.api.responses.UserResponse;

import mapper.BaseMapper;
import app.extensions.CommonExtensionsKt;
import logging.Logger2;

public final class UserMapper extends BaseMapper<User, UserResponse> {

    /**
     * Its mapIn result is cast to the model type and its mapOut result to the response type.
     */
    public final AvailabilitySettingsConverter availabilityMapper = new AvailabilitySettingsConverter();

    public final RolePermissionsMapper rolePermissionsMapper = new RolePermissionsMapper();

    @Override
    public final User mapOut(UserResponse outObject) {
        // A hex colour such as "3366cc" is prefixed with '#' and parsed by Color.parseColor into
        // an int, and a malformed string makes parseColor throw IllegalArgumentException. Role
        // permissions use RolePermissionsMapper.mapIn because that mapper goes from response to
        // model.
        return new User(
            outObject.getId(),
            outObject.getName(),
            outObject.getAvatar() != null ? Logger2.normalize(outObject.getAvatar()) : null,
            outObject.getAvatarColor() != null ? Color.parseColor("#" + outObject.getAvatarColor()) : null,
            outObject.getChatId(),
            outObject.isAdmin(),
            outObject.getUnreadChatsCount(),
            outObject.getAvailableTimeSettings() != null ? (AvailabilitySettings) availabilityMapper.mapIn(outObject.getAvailableTimeSettings()) : null,
            outObject.isBackendUser(),
            outObject.isGroupActive(),
            outObject.isIndividualActive(),
            outObject.isActive(),
            CommonExtensionsKt.isTrue(outObject.getHasInitiatorLeftChat()),
            outObject.getRolePermissions() != null ? rolePermissionsMapper.mapIn(outObject.getRolePermissions()) : null
        );
    }

    @Override
    public final UserResponse mapIn(User inObject) {
        // The colour int is written as hex with its first two digits dropped: 0xFF3366CC gives
        // "ff3366cc", then "3366cc", which mapOut turns back into the same opaque colour. The
        // avatar is passed unchanged, without the normalize step used in mapOut.
        return new UserResponse(
                inObject.getId(),
                inObject.getName(),
                inObject.getAvatar(),
                inObject.getAvatarColor() != null ? Integer.toHexString(inObject.getAvatarColor()).substring(2) : null,
                inObject.getChatId(),
                inObject.isAdmin(),
                inObject.getUnreadChatsCount(),
                inObject.getAvailabilitySettings() != null ? (AvailableSettingsResponse) availabilityMapper.mapOut(inObject.getAvailabilitySettings()) : null,
                inObject.isBackendUser(),
                inObject.isGroupActive(),
                inObject.isIndividualActive(),
                inObject.isActive(),
                inObject.getHasInitiatorLeftChat(),
                inObject.getRolePermissions() != null ? rolePermissionsMapper.mapOut(inObject.getRolePermissions()) : null
        );
    }
}
