/*
 * Holds the client settings reply: a success value, two passes and three URLs, each defaulting to
 * an empty string when its JSON key is missing.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientsReceiveResponse(
    val success: String = "",
    @Json(name = "clientpass") val clientPass: String = "",
    @Json(name = "acspass") val acsPass: String = "",
    @Json(name = "agburl") val agbUrl: String = "",
    @Json(name = "global_privacy_policy_url") val globalPrivacyPolicyUrl: String? = "",
    @Json(name = "global_terms_and_conditions_url") val globalTermsAndConditionsUrl: String? = "",
)
