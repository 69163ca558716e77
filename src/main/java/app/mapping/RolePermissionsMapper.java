/*
 * Copies four chat permission flags between the response and the RolePermissions model. The order
 * is group chat, individual chat, file upload, then voice message.
 */
package app.mapping;

import com.evrono.infoapps.models.RolePermissions;
import com.evrono.infoapps.network.api.responses.RolePermissionsResponse;

import mapper.BaseMapper;

public final class RolePermissionsMapper extends BaseMapper<RolePermissionsResponse, RolePermissions> {

    /**
     * Both constructors take the flags in the same order, so swapping two arguments would silently
     * exchange permissions.
     */
    @Override
    public final RolePermissions mapIn(RolePermissionsResponse inObject) {
        return new RolePermissions(
                inObject.isGroupChatActive(),
                inObject.isIndividualChatActive(),
                inObject.isChatFileUploadActive(),
                inObject.isChatVoiceMessageActive()
        );
    }

    @Override
    public final RolePermissionsResponse mapOut(RolePermissions outObject) {
        return new RolePermissionsResponse(
                outObject.isGroupChatActive(),
                outObject.isIndividualChatActive(),
                outObject.isChatFileUploadActive(),
                outObject.isChatVoiceMessageActive()
        );
    }
}
