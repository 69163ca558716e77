/*
 * Holds a request body with a required token string under remember_me_token and an optional,
 * mutable apptype string. The six remaining optional strings go to BaseRequestBody, and the
 * secondary constructor fills them from a ProviderRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RememberMeLoginRequestBody(

    @Json(name = "remember_me_token")
    val rememberMeToken: String,

    @Json(name="apptype")
    var appType: String?,

    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(objId, version, public, access, timeStamp, language) {

    /**
     * Only the token is new here. appType and the six base fields are copied from the given
     * ProviderRequestBody.
     */
    constructor(
        rememberMeToken: String,
        providerRequestBody: ProviderRequestBody
    ) : this(
        rememberMeToken,
        providerRequestBody.appType,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.public,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )

}
