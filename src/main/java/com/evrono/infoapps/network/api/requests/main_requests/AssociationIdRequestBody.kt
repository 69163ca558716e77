/*
 * Request body carrying a required association id and an optional app type on top of the shared
 * fields held by BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssociationIdRequestBody(

    @Json(name = "association_id")
    val associationId:String,

    @Json(name = "apptype")
    var appType: String?,

    objId: String?,
    version: String?,
    public_: String?,
    access: String?,
    timeStamp: String?,
    language: String?,

): BaseRequestBody(objId, version, public_, access, timeStamp, language){

    /**
     * Builds the body from a ProviderRequestBody, copying its app type and the shared fields; its
     * userId is not carried over.
     */
    constructor(associationId: String,providerRequestBody: ProviderRequestBody) : this(
        associationId,
        providerRequestBody.appType,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.`public`,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )

}
