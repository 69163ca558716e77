/*
 * Request body that identifies one news item by a required newsid, next to a nullable userid, and
 * forwards the other six values to BaseRequestBody; newsId and userId are var, so they can be
 * changed after construction.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewsIdRequestBody(
    @Json(name = "newsid")
    var newsId: String,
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
     * Copies userId and the base values from a ProviderRequestBody when the body is built, so
     * callers pass only newsId.
     */
    constructor(
        newsId: String,
        providerRequestBody: ProviderRequestBody
    ) : this(
        newsId = newsId,
        userId = providerRequestBody.userId,
        objId = providerRequestBody.objId,
        version = providerRequestBody.version,
        public = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language,
    )
}
