/*
 * Request body with a required member id plus paging and common request fields, all of which
 * except memberId are forwarded to BasePaginationRequestBody. The secondary constructor fills the
 * common fields from a ProviderRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AbsentListRequestBodyBase(
    @Json(name = "memberid")
    val memberId: String,

    offSet: String?,
    loadSize: String?,
    userId: String?,
    objId: String?,
    version: String?,
    `public`: String?,
    access: String?,
    timeStamp: String?,
    language: String?
): BasePaginationRequestBody(
    userId,
    offSet,
    loadSize,
    objId,
    version,
    `public`,
    access,
    timeStamp,
    language
) {
    /**
     * The caller supplies only memberId, offSet and loadSize; userId, objId, version, public,
     * access, timeStamp and language are copied from the provider body.
     */
    constructor(
        memberId: String,
        offSet: String?,
        loadSize: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        memberId,
        offSet,
        loadSize,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.`public`,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )
}
