/*
 * Holds whether available-time mode is on and an optional list of AvailableDate entries, and
 * serializes both into a Parcel. Each nullable value is preceded by a 0/1 presence flag, and the
 * list also by its size, with each date then writing itself. The Creator mirrors that layout,
 * delegating each date to AvailableDate.CREATOR, so read order must match write order.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class AvailabilitySettings(
    val isAvailableTimeActive: Boolean? = false,
    val dates: List<AvailableDate>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag
        if (isAvailableTimeActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAvailableTimeActive) 1 else 0)
        }
        if (dates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Two dates give 1, 2, then both dates' own fields.
            parcel.writeInt(dates.size)
            for (date in dates) {
                date.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AvailabilitySettings> {
        override fun createFromParcel(parcel: Parcel): AvailabilitySettings {
            // Only when the presence flag is nonzero is the next int read as the boolean.
            val isAvailableTimeActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var dates: ArrayList<AvailableDate>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                dates = ArrayList(count)
                repeat(count) {
                    dates.add(AvailableDate.CREATOR.createFromParcel(parcel))
                }
            }
            return AvailabilitySettings(isAvailableTimeActive, dates)
        }

        override fun newArray(size: Int): Array<AvailabilitySettings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilitySettings> = Creator()
    }
}
