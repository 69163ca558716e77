/*
 * Base for paged requests: adds user id, offset and load size, all strings sent as userid, offset
 * and loadsize, to the shared BaseRequestBody fields.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json

open class BasePaginationRequestBody(

    @field:Json(name = "userid")
    val userId: String?,

    @field:Json(name = "offset")
    val offSet: String?,

    @field:Json(name = "loadsize")
    val loadSize: String?,

    objId: String?,
    version: String?,
    public_: String?,
    access: String?,
    timeStamp: String?,
    language: String?,

    ): BaseRequestBody(objId, version, public_, access, timeStamp, language){
}
