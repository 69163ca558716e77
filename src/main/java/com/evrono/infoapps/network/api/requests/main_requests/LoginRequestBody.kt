/*
 * JSON request body with four required strings (code_submitted, remember_me, username, password)
 * and two optional ones (account_type, apptype). Six further optional strings are passed on to
 * BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginRequestBody(

    @Json(name = "code_submitted")
    val codeSubmitted: String,

    @Json(name = "remember_me")
    val rememberMe: String,

    @Json(name = "username")
    val userName: String,


    @Json(name = "password")
    val password: String,

    @Json(name = "account_type")
    val accountType: String?,

    @Json(name = "apptype")
    var appType: String?,

    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?

): BaseRequestBody(
    objId, version, public, access, timeStamp, language
){

    /**
     * Unlike the other fields, objId comes from the caller rather than from providerRequestBody,
     * whose own objId is not used here. appType, version, public, access, timeStamp and language
     * are copied from providerRequestBody.
     */
    constructor(
        codeSubmitted: String,
        rememberMe: String,
        userName: String,
        password: String,
        accountType: String?,
        objId: String?,
        providerRequestBody: ProviderRequestBody
    ): this(
        codeSubmitted,
        rememberMe, userName, password, accountType,
        providerRequestBody.appType, objId, providerRequestBody.version,
        providerRequestBody.public, providerRequestBody.access, providerRequestBody.timeStamp,
        providerRequestBody.language
    )

}
