/*
 * Moshi-serialized JSON request body with a required username and an optional apptype. Six more
 * optional strings are handed to BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForgotPasswordRequestBody(

    @Json(name = "username")
    val userName: String,

    @Json(name = "apptype")
    var appType: String?,

    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?

): BaseRequestBody(
    objId, version, public, access, timeStamp, language
){

    /**
     * Callers supply only the user name. appType, objId, version, public, access, timeStamp and
     * language are all copied from providerRequestBody.
     */
    constructor(
        userName: String,
        providerRequestBody: ProviderRequestBody
    ): this(
        userName,
        providerRequestBody.appType, providerRequestBody.objId, providerRequestBody.version,
        providerRequestBody.public, providerRequestBody.access, providerRequestBody.timeStamp,
        providerRequestBody.language
    )

}
