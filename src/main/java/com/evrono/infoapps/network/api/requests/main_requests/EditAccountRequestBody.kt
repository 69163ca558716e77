/*
 * Holds the fields of an account edit request: the target id, names, current and new password and
 * app language, plus an app type, a user id and six shared fields passed to BaseRequestBody. The
 * password field has no Json annotation, so it travels under its own property name.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EditAccountRequestBody(
    @Json(name = "id")
    val idUser: String?,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "current_password")
    val currentPassword: String?,
    val password: String?,
    @Json(name = "app_language")
    val appLanguage: String?,
    @Json(name = "apptype")
    var appType: String?,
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
     * Copies appType, userId and the six base fields from providerRequestBody. idUser, sent under
     * "id", is separate from userId, sent under "userid".
     */
    constructor(
        idUser: String?,
        firstName: String?,
        lastName: String?,
        currentPassword: String?,
        password: String?,
        appLanguage: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        idUser,
        firstName,
        lastName,
        currentPassword,
        password,
        appLanguage,
        providerRequestBody.appType,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.public,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )
}
