package com.evrono.infoapps.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

/**
 * A food plan entry with its id, start, end and optional title.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LorvaTraItem(
    val id: String = "",
    val start: String = "",
    val end: String = "",
    val title: String? = ""
) : Parcelable
