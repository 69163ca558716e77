/*
 * Request body for the pinned news list, holding nine nullable strings that are handed to
 * BasePaginationRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PinnedNewsListRequestBody (
    offSet: String?,
    loadSize: String?,
    userId: String?,
    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
): BasePaginationRequestBody(userId, offSet, loadSize, objId, version, public, access, timeStamp, language) {

  /**
   * Takes only offset and load size from the caller and copies the other seven values from
   * providerRequestBody; the provider's os and appType are not carried over.
   */
  constructor(
      offSet: String?,
      loadSize: String?,
      providerRequestBody:
      ProviderRequestBody
  ) : this(
      offSet = offSet,
      loadSize = loadSize,
      userId = providerRequestBody.userId,
      objId = providerRequestBody.objId,
      version = providerRequestBody.version,
      public = providerRequestBody.public,
      access = providerRequestBody.access,
      timeStamp = providerRequestBody.timeStamp,
      language = providerRequestBody.language
  )
}
