/*
 * Request body for one page of a timetable list: offSet and loadSize pick the page and, together
 * with userId and the shared values, go to BasePaginationRequestBody. The superclass takes userId
 * first, then offSet and loadSize, which differs from this constructor's order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TimeTableListListRequestBody(
    offSet: String?,
    loadSize: String?,
    userId: String?,
    objId: String?,
    version: String?,
    publicValue: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BasePaginationRequestBody(
    userId,
    offSet,
    loadSize ,
    objId,
    version,
    publicValue,
    access,
    timeStamp,
    language,
) {
    /**
     * The paging values come from the caller, and everything else comes from providerRequestBody.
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
        publicValue = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language
    )
}
