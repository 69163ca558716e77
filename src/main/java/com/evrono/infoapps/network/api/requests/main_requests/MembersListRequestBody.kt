/*
 * Request body for a page of members; it declares no fields of its own and forwards the page
 * values and the shared values to BasePaginationRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonClass

/**
 * The superclass receives its arguments by position with userId ahead of offSet, so reordering
 * them changes which base parameter gets which value.
 */
@JsonClass(generateAdapter = true)
class MembersListRequestBody(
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
     * Copies userId and the six shared values from a ProviderRequestBody at construction, so
     * callers supply only the page values.
     */
    constructor(
        offSet: String?,
        loadSize: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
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
