/*
 * Converts a login API response into the app's Login model and back by copying each value
 * positionally into the target constructor. The group and member lists are not copied as they are.
 * They run through the two nested converters held in fields, so their elements also switch between
 * response and model form. mapIn and mapOut are independent of each other. The only state they
 * share is the two converter instances created with this mapper.
 */
package app.mapping;

import com.evrono.infoapps.models.Login;
import com.evrono.infoapps.network.api.responses.LoginResponse;

import mapper.BaseMapper;

/**
 * The first type argument is the response side and the second is the model side, so mapIn goes
 * from response to model and mapOut from model to response.
 */
public final class LoginMapper extends BaseMapper<LoginResponse, Login> {

    /**
     * Created once per LoginMapper and reused on every call. It converts the members list in both
     * directions, so member avatar paths pick up the server prefix on the way in.
     */
    public final MemberItemMapper memberMapper = new MemberItemMapper();

    /**
     * Converts the groups list, which comes from getGroupsProper on both sides.
     */
    public final GroupsConverter groupMapper = new GroupsConverter();

    /**
     * The groups and members lists are the only values transformed. Every other getter value,
     * including tokens, URLs and flags, goes into Login exactly as the response returns it, nulls
     * included.
     */
    @Override
    public final Login mapIn(LoginResponse inObject) {
        // Arguments are positional, so their order must follow the Login constructor exactly. A
        // new field needs its getter inserted at the matching position here and again in mapOut.
        return new Login(inObject.getSuccess(),
                inObject.getMessage(),
                inObject.getId(),
                inObject.getFName(),
                inObject.getLName(),
                groupMapper.convertListIn(inObject.getGroupsProper()),
                inObject.getUseChildName(),
                memberMapper.convertListIn(inObject.getMembers()),
                inObject.getUseReceiveEmail(),
                inObject.getReceiveEmail(),
                inObject.getSickList(),
                inObject.getPickupInfo(),
                inObject.getLunchInfo(),
                inObject.getAgbRequired(),
                inObject.getAgbAccepted(),
                inObject.getAgbMsg(),
                inObject.getShowWelviRa(),
                inObject.getShowLorvaTra(),
                inObject.getShowMembers(),
                inObject.getShowAbsentComment(),
                inObject.getShowAbsentReason(),
                inObject.getAppId(),
                inObject.getAppName(),
                inObject.getImage(), inObject.getAssociations(), inObject.getSocketUrl(), inObject.getRememberToken(), inObject.getShowTimetable(),
                inObject.getReason(), inObject.isAdmin(),
                inObject.isIndividualChatActive(),
                inObject.isGroupChatActive(),
                inObject.isIndividualChatActiveForUser(),
                inObject.isGroupChatActiveForUser(),
                inObject.isChatFileUploadActive(),
                inObject.isChatVoiceMessageActive(),
                inObject.getInAppTranslationIsActive(),
                inObject.getGlobalPrivacyPolicyUrl(),
                inObject.getGlobalTermsAndConditionsUrl(),
                inObject.getAppUsersPrivacyPolicyUrl(),
                inObject.getAppUsersTermsAndConditionsUrl(),
                inObject.getAdminUsersPrivacyPolicyUrl(),
                inObject.getAdminUsersTermsAndConditionsUrl(),
                inObject.getShowNoticeboard(),
                inObject.getAppLanguage(),
                inObject.getDeletable(),
                inObject.getType(),
                inObject.getMembersAvatarsStatus()
        );
    }

    /**
     * Mirrors mapIn, using convertListOut for groups and members. The order here must follow the
     * LoginResponse constructor, which takes the type value before the deletable value.
     */
    @Override
    public final LoginResponse mapOut(Login outObject) {
        return new LoginResponse(
                outObject.getSuccess(),
                outObject.getMessage(),
                outObject.getId(),
                outObject.getFName(),
                outObject.getLName(),
                groupMapper.convertListOut(outObject.getGroupsProper()),
                outObject.getUseChildName(),
                memberMapper.convertListOut(outObject.getMembers()),
                outObject.getUseReceiveEmail(),
                outObject.getReceiveEmail(),
                outObject.getSickList(),
                outObject.getPickupInfo(),
                outObject.getLunchInfo(),
                outObject.getAgbRequired(),
                outObject.getAgbAccepted(),
                outObject.getAgbMsg(),
                outObject.getShowWelviRa(),
                outObject.getShowLorvaTra(),
                outObject.getShowMembers(),
                outObject.getShowAbsentComment(),
                outObject.getShowAbsentReason(),
                outObject.getAppId(),
                outObject.getAppName(),
                outObject.getImage(), outObject.getAssociations(), outObject.getSocketUrl(), outObject.getRememberToken(), outObject.getShowTimetable(),
                outObject.getReason(), outObject.isAdmin(),
                outObject.isIndividualChatActive(),
                outObject.isGroupChatActive(),
                outObject.isIndividualChatActiveForUser(),
                outObject.isGroupChatActiveForUser(),
                outObject.isChatFileUploadActive(),
                outObject.isChatVoiceMessageActive(),
                outObject.getInAppTranslationIsActive(),
                outObject.getGlobalPrivacyPolicyUrl(),
                outObject.getGlobalTermsAndConditionsUrl(),
                outObject.getAppUsersPrivacyPolicyUrl(),
                outObject.getAppUsersTermsAndConditionsUrl(),
                outObject.getAdminUsersPrivacyPolicyUrl(),
                outObject.getAdminUsersTermsAndConditionsUrl(),
                outObject.getShowNoticeboard(),
                outObject.getAppLanguage(),
                outObject.getType(),
                outObject.getDeletable(),
                outObject.getMembersAvatarsStatus());
    }
}
