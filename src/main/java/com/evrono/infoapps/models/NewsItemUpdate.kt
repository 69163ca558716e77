/*
 * Carries changes for one news item, found by id, and can be passed in a Parcel.
 */
package com.evrono.infoapps.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field except id defaults to null.
 */
@Parcelize
data class NewsItemUpdate(
    var id: String,
    var read: String? = null,
    var isPinned: Boolean? = null,
    var isHidden: Boolean? = null,
    var favourite: Boolean? = null,
    var answered: Boolean? = null,
    var answeredMemberIds: List<String>? = null
) : Parcelable
