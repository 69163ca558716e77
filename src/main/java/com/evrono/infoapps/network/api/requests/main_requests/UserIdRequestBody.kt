/*
 * Request body carrying only the user id under "userid" on top of the six shared values held by
 * BaseRequestBody; Moshi converts it through UserIdRequestBodyJsonAdapter.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserIdRequestBody(
    @Json(name = "userid")
    var userId: String?,
    objId: String?,
    version: String?,
    publicValue: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(objId, version, publicValue, access, timeStamp, language) {
    /**
     * Builds the body entirely from a ProviderRequestBody, including its userId.
     */
    constructor(
        providerRequestBody: ProviderRequestBody
    ) : this(
        userId = providerRequestBody.userId,
        objId = providerRequestBody.objId,
        version = providerRequestBody.version,
        publicValue = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language
    )
}
