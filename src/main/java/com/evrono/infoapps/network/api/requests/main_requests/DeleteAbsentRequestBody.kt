/*
 * Holds the fields sent to remove an absence record: a required id, two caller-supplied ids, and a
 * user id plus six shared fields that go to BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeleteAbsentRequestBody(
    @Json(name = "user_id")
    val idUser: String?,
    @Json(name = "id")
    val absentId: String,
    @Json(name = "member_id")
    var memberId: String?,
    @Json(name = "userid")
    var userId: String?,
    objId: String?,
    version: String?,
    publicValue: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(objId, version, publicValue, access, timeStamp, language) {

    /**
     * Takes userId and the six base fields from providerRequestBody. Keep idUser, sent as
     * "user_id", apart from userId, sent as "userid".
     */
    constructor(
        idUser: String?,
        absentId: String,
        memberId: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        idUser,
        absentId,
        memberId,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.public,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )
}
