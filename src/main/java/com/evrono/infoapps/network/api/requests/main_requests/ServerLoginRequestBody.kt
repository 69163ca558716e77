/*
 * Request body for a login call, carrying the client password under the JSON key "password" and an
 * optional user id under "userid", with the six shared values passed to BaseRequestBody; Moshi
 * converts it through ServerLoginRequestBodyJsonAdapter.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServerLoginRequestBody(
    @Json(name = "password")
    val clientPassword: String,
    @Json(name = "userid")
    val userId: String?,
    objId: String?,
    version: String?,
    publicValue: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(objId, version, publicValue, access, timeStamp, language) {
    /**
     * Lets a caller give only the password and user id, and fills the shared values from an
     * existing ProviderRequestBody; objId comes from its appType.
     */
    constructor(
        clientPassword: String, userId: String?, providerRequestBody: ProviderRequestBody
    ) : this(
        clientPassword = clientPassword,
        userId = userId,
        objId = providerRequestBody.appType,
        version = providerRequestBody.version,
        publicValue = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language
    )
}
