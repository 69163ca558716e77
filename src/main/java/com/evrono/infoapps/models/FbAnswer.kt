package com.evrono.infoapps.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

// A feedback answer: the chosen option's id and its text
@Parcelize
data class FbAnswer(
    @Json(name = "option_id") val optionId: String = "",
    @Json(name = "fbtext") val fbText: String = ""
) : Parcelable
