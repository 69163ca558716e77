/*
 * Request body that sends an app type and a user id, both nullable and mutable, alongside the
 * common fields handled by BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppTypeUserIdRequestBody(
    @Json(name = "apptype")
    var appType: String?,
    @Json(name = "userid")
    var userId: String?,
    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
): BaseRequestBody(objId, version, public, access, timeStamp, language){

    /**
     * Builds the whole body from a ProviderRequestBody, copying appType, userId and each common
     * field unchanged.
     */
    constructor(
        providerRequestBody: ProviderRequestBody
    ) : this(
        providerRequestBody.appType,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.`public`,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )
}
