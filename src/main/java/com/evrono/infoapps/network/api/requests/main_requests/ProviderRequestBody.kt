/*
 * Shared request values with os defaulting to "android". The secondary constructors of
 * PinnedNewsListRequestBody and RegistrationRequestBody copy them field by field.
 */
package com.evrono.infoapps.network.api.requests.main_requests

data class ProviderRequestBody(
    val os: String? = "android",
    var appType: String?,
    var objId: String? = null,
    var userId: String? = null,
    var version: String?,
    var public: String? = null,
    var access: String? = null,
    var timeStamp: String? = null,
    var language: String?

)
