/*
 * Holds a request body with a required token string (JSON key remember_me_token) and an optional,
 * mutable user id. Six more optional strings are passed up to BaseRequestBody. With
 * generateAdapter set, Moshi pairs it with the adapter class in this package named after it.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RememberMeLogOutRequestBody(

    @Json(name = "remember_me_token")
    val rememberMeToken: String,

    @Json(name = "userid")
    var userId: String?,

    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(objId, version, public, access, timeStamp, language) {

    /**
     * This builds the body from just a token and takes the user id and the six base fields from an
     * existing ProviderRequestBody, in the primary constructor's order.
     */
    constructor(
        rememberMeToken: String,
        providerRequestBody: ProviderRequestBody
    ) : this(
        rememberMeToken,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.public,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )

}
