package com.evrono.infoapps.network.api.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import xa.Json
import xa.JsonClass

/**
 * The JSON key "thumbnail_url" maps to thumbnailUrl. mimetype, thumbnailUrl, duration and
 * processed may be null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AttachmentResponse(
    val name: String,
    val mimetype: String?,
    val size: Int,
    val url: String,
    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?,
    val duration: Int?,
    val processed: Boolean?
) : Parcelable
