package com.evrono.infoapps.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The Groups model class represents a group with an identifier and name.
 * It implements the Parcelable interface.
 */
@Parcelize
data class Groups(
    val id: String = "",
    val name: String = ""
) : Parcelable {
    /**
     * This property indicates whether this group is checked or not.
     * By default, it is false. It is not written to the parcel.
     */
    var isChecked = false
}
