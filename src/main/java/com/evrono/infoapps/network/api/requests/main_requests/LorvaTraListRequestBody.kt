/*
 * Paging request body with no properties of its own. Offset, load size, user id and six optional
 * strings all go to BasePaginationRequestBody, in the order userId, offSet, loadSize.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LorvaTraListRequestBody(
    offSet: String?,
    loadSize: String?,
    userId: String?,
    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?


): BasePaginationRequestBody(
    userId, offSet, loadSize, objId,version, public, access, timeStamp, language
){

    /**
     * Only offset and load size come from the caller. userId and the other six values are copied
     * from providerRequestBody.
     */
    constructor(
        offSet: String?,
        loadSize: String?,
        providerRequestBody: ProviderRequestBody
    ): this(
        offSet, loadSize, providerRequestBody.userId, providerRequestBody.objId, providerRequestBody.version,
        providerRequestBody.public, providerRequestBody.access, providerRequestBody.timeStamp,
        providerRequestBody.language
    )


}
