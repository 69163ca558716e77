/*
 * Holds the decoded reply of an association lookup, mapping JSON keys to Kotlin names where they
 * differ. Every field has a default, so absent keys still decode.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.Groups

/**
 * Success is judged by string comparison alone: "1" makes isSuccessful true, while "true", "0" or
 * the empty default make it false, and message is not consulted.
 */
@JsonClass(generateAdapter = true)
data class AssociationIdResponse(
    val success: String = "",
    val message: String = "",
    val id: String = "",
    val name: String = "",
    val calendars: List<GoogleCalendars> = emptyList(),
    val groups: List<Groups> = emptyList(),
    @Json(name = "usechildname")
    val useChildName: Boolean = false,
    @Json(name = "usereceiveemails")
    val useReceiveEmails: Boolean = false,
    val agb: Boolean = false,
    val appName: String = "",
    val image: String? = null,
    @Json(name = "app_users_privacy_policy_url")
    val appUsersPrivacyPolicyUrl: String? = "",
    @Json(name = "app_users_terms_and_conditions_url")
    val appUsersTermsAndConditionsUrl: String? = "",
    val type: AssociationType = AssociationType.KITA,
) {
    // only for success = 1
    val isSuccessful: Boolean
        get() = success == "1"
}
