/*
 * Holds one contact's details as a Parcelable. Every field defaults to an empty string, so
 * ContactItem() builds a blank instance.
 */
package com.evrono.infoapps.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactItem (
    val id: String = "",
    val name: String = "",
    val position: String = "",
    val address: String = "",
    val phone: String = "",
    val mobile: String = "",
    val email: String = ""
): Parcelable
