/*
 * Request body for a single news item; it adds a required override_answered value and a nullable
 * userid of its own to the six fields it forwards to BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewsDetailRequestBody(
    @Json(name = "override_answered")
    val overrideAnswered: String,
    @Json(name = "userid")
    var userId: String?,
    // BaseRequestBody parameters
    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(
    objId,
    version,
    public,
    access,
    timeStamp,
    language
)
{
    /**
     * Fills userId and the six base values from a ProviderRequestBody read at construction, so
     * callers supply only overrideAnswered.
     */
    constructor(
        overrideAnswered: String,
        providerRequestBody: ProviderRequestBody
    ) : this(
        overrideAnswered = overrideAnswered,
        userId = providerRequestBody.userId,
        objId = providerRequestBody.objId,
        version = providerRequestBody.version,
        public = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language,
    )
}
