/*
 * JSON request body with a required is_pinned string and an optional userid. Six further optional
 * strings are passed to BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MarkAsPinnedRequestBody(
    @Json(name = "is_pinned")
    val isPinned: String,

    @Json(name = "userid")
    var userId: String?,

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
     * Callers supply only isPinned. userId, objId, version, public, access, timeStamp and language
     * all come from providerRequestBody.
     */
    constructor(
        isPinned: String,
        providerRequestBody: ProviderRequestBody
    ): this(
        isPinned, providerRequestBody.userId, providerRequestBody.objId, providerRequestBody.version,
        providerRequestBody.public, providerRequestBody.access, providerRequestBody.timeStamp,
        providerRequestBody.language
    )

}
