/*
 * Request body with a required new object id, sent as newObjid, plus an optional app type, an
 * optional user id and the shared BaseRequestBody fields.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangeAssociationRequestBody(

    @Json(name = "newObjid")
    val newObjId:String,

    @Json(name = "apptype")
    var appType: String?,

    @Json(name ="userid")
    var userId: String?,

    objId: String?,
    version: String?,
    public_: String?,
    access: String?,
    timeStamp: String?,
    language: String?,

    ): BaseRequestBody(objId, version, public_, access, timeStamp, language){

    /**
     * Puts the new object id first, then copies the app type, the user id and the shared fields
     * from a ProviderRequestBody.
     */
    constructor(newObjId: String,providerRequestBody: ProviderRequestBody) : this(
        newObjId,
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
