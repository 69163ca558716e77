/*
 * Holds a login response body as one immutable Kotlin data class that Moshi fills from JSON. It
 * carries the user's identity fields, group and member lists, feature switches that turn screens
 * and chat options on or off, links to privacy and terms documents, and session values such as the
 * socket URL and the remember-me token. Nested lists are parsed through GroupsResponse,
 * MemberItemResponse and Associations, and the type field through the AssociationType enum, whose
 * default here is KITA. success is kept as a String, not a Boolean.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.Associations

@JsonClass(generateAdapter = true)
data class LoginResponse(

    val success: String = "",

    val message: String = "",

    val id: String = "",

    @Json(name = "fname")
    val fName: String = "",

    @Json(name = "lname")
    val lName: String = "",

    @Json(name = "groupsproper")
    val groupsProper: List<GroupsResponse> = emptyList(),

    @Json(name = "usechildname")
    val useChildName: Boolean = false,

    val members: List<MemberItemResponse> = emptyList(),

    @Json(name = "usereceiveemail")
    val useReceiveEmail: Boolean = false,

    @Json(name = "receive_email")
    val receiveEmail: Boolean = false,

    @Json(name = "sicklist")
    val sickList: Boolean = false,

    @Json(name = "pickupinfo")
    val pickupInfo: Boolean = false,

    @Json(name = "lunchinfo")
    val lunchInfo: Boolean = false,

    @Json(name = "agbrequired")
    val agbRequired: Boolean = false,

    @Json(name = "agbaccepted")
    val agbAccepted: Boolean = false,

    @Json(name = "agbmsg")
    val agbMsg: String = "",

    @Json(name = "showhourplan")
    val showWelviRa: Boolean = false,

    @Json(name = "showfoodplan")
    val showLorvaTra: Boolean = false,


    @Json(name = "showmembers")
    val showMembers: Boolean = false,

    @Json(name = "showabsentcomment")
    val showAbsentComment: Boolean = false,

    @Json(name = "showabsentreason")
    val showAbsentReason: Boolean = false,

    @Json(name = "appid")
    val appId: String = "",

    @Json(name = "appname")
    val appName: String = "",

    val image: String? = null,

    val associations: List<Associations> = emptyList(),

    @Json(name = "ws_url")
    val socketUrl: String? = null,

    @Json(name = "remember_me_token")
    val rememberToken: String? = null,

    @Json(name = "showtimetable")
    val showTimetable: Boolean = false,

    val reason: String? = null,

    @Json(name = "is_admin")
    val isAdmin: Boolean? = false,

    @Json(name = "individual_chat_active")
    val isIndividualChatActive: Boolean? = false,

    @Json(name = "group_chat_active")
    val isGroupChatActive: Boolean? = false,

    @Json(name = "individual_chat_active_for_user")
    val isIndividualChatActiveForUser: Boolean? = false,

    @Json(name = "group_chat_active_for_user")
    val isGroupChatActiveForUser: Boolean? = false,

    @Json(name = "chat_file_upload_is_active")
    val isChatFileUploadActive: Boolean? = false,

    @Json(name = "chat_voice_message_is_active")
    val isChatVoiceMessageActive: Boolean? = false,

    @Json(name = "in_app_translator_is_active")
    val inAppTranslationIsActive: Boolean? = false,

    @Json(name = "global_privacy_policy_url")
    val globalPrivacyPolicyUrl: String? = "",

    @Json(name = "global_terms_and_conditions_url")
    val globalTermsAndConditionsUrl: String? = "",

    @Json(name = "app_users_privacy_policy_url")
    val appUsersPrivacyPolicyUrl: String? = "",

    @Json(name = "app_users_terms_and_conditions_url")
    val appUsersTermsAndConditionsUrl: String? = "",

    @Json(name = "admin_users_privacy_policy_url")
    val adminUsersPrivacyPolicyUrl: String? = "",

    @Json(name = "admin_users_terms_and_conditions_url")
    val adminUsersTermsAndConditionsUrl: String? = "",

    @Json(name = "shownoticeboard")
    val showNoticeboard: Boolean? = false,

    @Json(name = "app_language")
    val appLanguage: String? = null,

    val type: AssociationType = AssociationType.KITA,

    val deletable: Boolean? = false,

    @Json(name = "members_avatars_status")
    val membersAvatarsStatus: String? = null,
)
