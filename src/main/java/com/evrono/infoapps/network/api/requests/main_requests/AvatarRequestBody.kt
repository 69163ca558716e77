/*
 * Request body that pairs a required avatar string, sent under the key avatar, with an optional
 * user id and the shared BaseRequestBody fields.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvatarRequestBody(

    val avatar:String,

    @Json(name = "userid")
    var userId: String?,

    objId: String?,
    version: String?,
    public_: String?,
    access: String?,
    timeStamp: String?,
    language: String?,

    ): BaseRequestBody(objId, version, public_, access, timeStamp, language){

    /**
     * Fills the body from a ProviderRequestBody, taking its userId and shared fields; its appType
     * is left out.
     */
    constructor(avatar: String,providerRequestBody: ProviderRequestBody) : this(
        avatar,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.`public`,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )
}
