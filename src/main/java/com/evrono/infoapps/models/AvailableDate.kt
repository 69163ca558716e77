/*
 * Represents one date by id, with an active flag and an optional list of AvailableTime slots. It
 * writes itself to a Parcel as the id, the flag, then a presence flag, a count and each slot in
 * turn. The Creator reads the same sequence back, building the slots through
 * AvailableTime.CREATOR, and AvailabilitySettings nests this layout inside its own parcel.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class AvailableDate(
    val id: String,
    val isActive: Boolean = false,
    val times: List<AvailableTime>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isActive) 1 else 0)
        if (times == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(times.size)
            for (time in times) {
                time.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AvailableDate> {
        override fun createFromParcel(parcel: Parcel): AvailableDate {
            val id = parcel.readString()!!
            val isActive = parcel.readInt() != 0
            var times: ArrayList<AvailableTime>? = null
            // A zero flag means the list was null, so times stays null rather than becoming empty.
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                times = ArrayList(count)
                repeat(count) {
                    times.add(AvailableTime.CREATOR.createFromParcel(parcel))
                }
            }
            return AvailableDate(id, isActive, times)
        }

        override fun newArray(size: Int): Array<AvailableDate?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableDate> = Creator()
    }
}
