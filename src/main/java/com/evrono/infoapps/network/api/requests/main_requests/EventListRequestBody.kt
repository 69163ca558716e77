/*
 * Request body for a paged event list: a system, a query and three filter strings, with offset,
 * load size, user id and the shared values handed to BasePaginationRequestBody. The superclass
 * takes userId before offSet and loadSize, which is not the order of the parameters here. The
 * query and the filters are non-null; everything else may be null.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventListRequestBody(
    val system: String?,
    val query: String,
    @Json(name = "filter_new") val filterNew: String,
    @Json(name = "filter_updated") val filterUpdated: String,
    @Json(name = "filter_deleted") val filterDeleted: String,
    offSet: String?,
    loadSize: String?,
    userId: String?,
    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
): BasePaginationRequestBody(userId, offSet, loadSize, objId, version, public, access, timeStamp, language) {
    /**
     * Takes the paging values and filters from the caller. The user id and the six shared values
     * are copied from the ProviderRequestBody at call time.
     */
    constructor(
        system: String?,
        query: String,
        filterNew: String,
        filterUpdated: String,
        filterDeleted: String,
        offSet: String?,
        loadSize: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        system = system,
        query = query,
        filterNew = filterNew,
        filterUpdated = filterUpdated,
        filterDeleted = filterDeleted,
        offSet = offSet,
        loadSize = loadSize,
        userId = providerRequestBody.userId,
        objId = providerRequestBody.objId,
        version = providerRequestBody.version,
        public = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language
    )
}
