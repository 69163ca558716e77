/*
 * Request body for user registration, with seven required strings whose JSON names are set by
 * @Json. It also has an optional appType sent as "apptype" and six optional strings passed to
 * BaseRequestBody. The secondary constructor builds one from form values plus a
 * ProviderRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegistrationRequestBody(
    @Json(name = "first_name") val firstName: String,

    @Json(name = "last_name") val lastName: String,

    @Json(name = "child_name") val childName: String,

    val username: String,

    val password: String,

    @Json(name = "receive_email") val receiveEmail: String,

    val groups: String,

    @Json(name = "apptype") var appType: String?,

    objId:  String?,

    version:  String?,

    public:  String?,

    access:  String?,

    timeStamp:  String?,

    language:  String?
) : BaseRequestBody(
    objId = objId,
    version = version,
    public = public,
    access = access,
    timeStamp = timeStamp,
    language = language
) {
  /**
   * objId comes from its own parameter, not from providerRequestBody.objId. The provider's
   * appType, version, public, access, timeStamp and language are copied, while its userId and os
   * are not used.
   */
  constructor(
      objId: String?,
      firstName: String,
      lastName: String,
      childName: String,
      username: String,
      password: String,
      receiveEmail: String,
      groups: String,
      providerRequestBody: ProviderRequestBody
  ) : this(
      firstName = firstName,
      lastName = lastName,
      childName = childName,
      username = username,
      password = password,
      receiveEmail = receiveEmail,
      groups = groups,
      appType = providerRequestBody.appType,
      objId = objId,
      version = providerRequestBody.version,
      public = providerRequestBody.public,
      access = providerRequestBody.access,
      timeStamp = providerRequestBody.timeStamp,
      language = providerRequestBody.language
  )
}
