/*
 * Models the login reply: non-null strings for success, the two tokens and message, plus five
 * nullable fields bound to snake_case keys. Missing keys fall back to empty strings, but an
 * explicit JSON null is accepted only by the nullable fields.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerLoginResponse(
    val success: String = "",
    val token1: String = "",
    val token2: String = "",
    val message: String = "",
    @Json(name = "global_privacy_policy_url") val globalPrivacyPolicyUrl: String? = "",
    @Json(name = "global_terms_and_conditions_url") val globalTermsAndConditionsUrl: String? = "",
    @Json(name = "app_users_privacy_policy_url") val appUsersPrivacyPolicyUrl: String? = "",
    @Json(name = "app_users_terms_and_conditions_url") val appUsersTermsAndConditionsUrl: String? = "",
    @Json(name = "global_legal_notice_url") val globalLegalNoticeUrl: String? = "",
)
