/*
 * Holds the data for one login as a single immutable value: user id and names, lists of groups,
 * members and associations, an association type, and many Boolean flags named after app features
 * such as chat, timetable and noticeboard. As a data class, its equality, hashing, copy and string
 * form all come from these constructor properties.
 */
package com.evrono.infoapps.models

import com.evrono.infoapps.enums.AssociationType

/**
 * Properties marked with ? may be null, so code reading the chat flags, policy URLs, token or
 * socket URL must handle that. The other properties are declared non-null. success is a String,
 * not a Boolean, so any check on it compares text.
 */
data class Login(
    val success: String,
    val message: String,
    val id: String,
    val fName: String,
    val lName: String,
    val groupsProper: List<Groups>,
    val useChildName: Boolean,
    val members: List<MemberItem>,
    val useReceiveEmail: Boolean,
    val receiveEmail: Boolean,
    val sickList: Boolean,
    val pickupInfo: Boolean,
    val lunchInfo: Boolean,
    val agbRequired: Boolean,
    val agbAccepted: Boolean,
    val agbMsg: String,
    val showWelviRa: Boolean,
    val showLorvaTra: Boolean,
    val showMembers: Boolean,
    val showAbsentComment: Boolean,
    val showAbsentReason: Boolean,
    val appId: String,
    val appName: String,
    val image: String?,
    val associations: List<Associations>,
    val socketUrl: String?,
    val rememberToken: String?,
    val showTimetable: Boolean,
    val reason: String?,
    val isAdmin: Boolean?,
    val isIndividualChatActive: Boolean?,
    val isGroupChatActive: Boolean?,
    val isIndividualChatActiveForUser: Boolean?,
    val isGroupChatActiveForUser: Boolean?,
    val isChatFileUploadActive: Boolean?,
    val isChatVoiceMessageActive: Boolean?,
    val inAppTranslationIsActive: Boolean?,
    val globalPrivacyPolicyUrl: String?,
    val globalTermsAndConditionsUrl: String?,
    val appUsersPrivacyPolicyUrl: String?,
    val appUsersTermsAndConditionsUrl: String?,
    val adminUsersPrivacyPolicyUrl: String?,
    val adminUsersTermsAndConditionsUrl: String?,
    val showNoticeboard: Boolean?,
    val appLanguage: String?,
    val deletable: Boolean?,
    val type: AssociationType,
    val membersAvatarsStatus: String?


)
