/*
 * Parcelable per-day lunch and pickup entry; every field defaults to empty text or false, so a
 * bare LunchPickup() is valid.
 */
package com.evrono.infoapps.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LunchPickup(
    var dayOfWeek: String = "", // text of day of week
    var isCurrentDay: Boolean = false, // is current day
    var showLunchInfo: Boolean = false,
    var isLunchRequired: Boolean = false,
    var lunchText: String = "",
    var showPickupInfo: Boolean = false,
    var isPickUpVisible: Boolean = false,
    var pickUpText: String = ""
) : Parcelable
