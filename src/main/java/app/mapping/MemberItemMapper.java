/*
 * Maps a member entry between its API response form and the MemberItem model. On the way in it
 * converts the nested groups list and turns a server-relative avatar path into a full URL. The
 * outgoing direction copies the avatar URL back unchanged, so a value that went through mapIn
 * keeps its server prefix.
 */
package app.mapping;

import com.evrono.infoapps.models.MemberItem;
import com.evrono.infoapps.models.ModelHelpers;
import com.evrono.infoapps.network.api.responses.MemberItemResponse;

import mapper.BaseMapper;

public final class MemberItemMapper extends BaseMapper<MemberItemResponse, MemberItem> {

    /**
     * This mapper's own group converter, separate from the ones held by the mappers that embed
     * this class.
     */
    public final GroupsConverter groupMapper = new GroupsConverter();

    @Override
    public final MemberItem mapIn(MemberItemResponse inObject) {
        // Null and empty avatar paths are both handled before joining, so they yield an empty
        // string rather than a null or a bare server address.
        String avatarUrl = inObject.getAvatarUrl();
        String localAvatarUrl;
        if(avatarUrl == null || avatarUrl.length() == 0) {
            localAvatarUrl = "";
        } else {
            // For a path such as "/avatars/7.png", ModelHelpers.appendString joins the fixed
            // server address and the path to give the stored URL.
            localAvatarUrl = ModelHelpers.appendString(app.network.ServerAddress.of("https://api.newsapp.example"), avatarUrl);
        }
        return new MemberItem(
                inObject.getId(),
                inObject.getFirstName(),
                inObject.getLastName(),
                inObject.getName(),
                groupMapper.convertListIn(inObject.getGroups()),
                inObject.getLunchRequiredMonday(),
                inObject.getLunchRequiredTuesday(),
                inObject.getLunchRequiredWednesday(),
                inObject.getLunchRequiredThursday(),
                inObject.getLunchRequiredFriday(),
                inObject.getStandardPickupTimeMonday(),
                inObject.getStandardPickupTimeTuesday(),
                inObject.getStandardPickupTimeWednesday(),
                inObject.getStandardPickupTimeThursday(),
                inObject.getStandardPickupTimeFriday(),
                localAvatarUrl
        );
    }

    /**
     * No prefix is stripped here, so the avatar URL goes out exactly as the model holds it.
     */
    @Override
    public final MemberItemResponse mapOut(MemberItem outObject) {
        return new MemberItemResponse(
                outObject.getId(),
                outObject.getFirstName(),
                outObject.getLastName(),
                outObject.getName(),
                groupMapper.convertListOut(outObject.getGroups()),
                outObject.getLunchRequiredMonday(),
                outObject.getLunchRequiredTuesday(),
                outObject.getLunchRequiredWednesday(),
                outObject.getLunchRequiredThursday(),
                outObject.getLunchRequiredFriday(),
                outObject.getStandardPickupTimeMonday(),
                outObject.getStandardPickupTimeTuesday(),
                outObject.getStandardPickupTimeWednesday(),
                outObject.getStandardPickupTimeThursday(),
                outObject.getStandardPickupTimeFriday(),
                outObject.getAvatarUrl()
        );
    }
}
