/*
 * Describes one attachment decoded from JSON, with thumbnail_url mapped to thumbnailUrl, and is
 * Parcelable so that Android Bundles can carry it.
 */
package com.evrono.infoapps.network.api.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
