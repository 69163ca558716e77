/*
 * Request body for a page of news; it adds a search query and four filters to the page values and
 * shared values it passes on to BasePaginationRequestBody. The five fields of its own are
 * non-null, so a caller with no filter must pass an empty string or an empty list, not null. query
 * has no @Json name, so Moshi uses "query" as its key.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The superclass takes its arguments by position, with userId before offSet; a change in that
 * order hands the values to the wrong base parameters.
 */
@JsonClass(generateAdapter = true)
class NewsListRequestBody(
    val query: String,

    @Json(name = "filter_by_type")
    val filterByType: String,

    @Json(name = "filter_by_groups_ids")
    val filterByGroupsIds: List<String>,

    @Json(name = "filter_by_receiver_type")
    val filterByReceiverType: String,

    @Json(name = "filter_by_statuses")
    val filterByStatuses: List<String>,

    // BasePaginationRequestBody parameters
    offSet: String?,
    loadSize: String?,
    userId: String?,
    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BasePaginationRequestBody(
    userId,
    offSet,
    loadSize,
    objId,
    version,
    public,
    access,
    timeStamp,
    language
)
{
    /**
     * Takes the query, the filters and the page values from the caller and fills userId and the
     * six shared values from a ProviderRequestBody that is read once at construction.
     */
    constructor(
        query: String,
        filterByType: String,
        filterByGroupsIds: List<String>,
        filterByReceiverType: String,
        filterByStatuses: List<String>,

        offSet: String?,
        loadSize: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        query = query,
        filterByType = filterByType,
        filterByGroupsIds = filterByGroupsIds,
        filterByReceiverType = filterByReceiverType,
        filterByStatuses = filterByStatuses,

        offSet = offSet,
        loadSize = loadSize,
        userId = providerRequestBody.userId,
        objId = providerRequestBody.objId,
        version = providerRequestBody.version,
        public = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language,
    )
}
