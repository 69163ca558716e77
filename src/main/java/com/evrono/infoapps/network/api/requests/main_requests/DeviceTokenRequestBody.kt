/*
 * Holds the fields of a device token request: a required token under "devicetoken", four optional
 * values such as the new token and OS type, and an app type and user id plus six shared fields
 * passed to BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceTokenRequestBody(
    @Json(name = "devicetoken")
    val token: String,
    @Json(name = "new_devicetoken")
    val newToken: String?,
    @Json(name = "login_id")
    val loginId: String?,
    @Json(name = "os_type")
    val osType: String?,
    @Json(name = "devmode")
    val devMode: String?,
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
     * Copies appType, userId and the six base fields from providerRequestBody, so only the five
     * device values come from the caller.
     */
    constructor(
        token: String,
        newToken: String?,
        loginId: String?,
        osType: String?,
        devMode: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        token,
        newToken,
        loginId,
        osType,
        devMode,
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
