/*
 * Represents one time slot by id, active flag and optional start and end LocalTime, parcelled as a
 * string, an int and two serialized values.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalTime

data class AvailableTime(
    val id: String,
    val isActive: Boolean = false,
    val start: LocalTime? = null,
    val end: LocalTime? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeInt(if (isActive) 1 else 0)
        // LocalTime is Serializable, so both ends go through Java serialization, and a null end
        // writes and reads back as null.
        writeSerializable(start)
        writeSerializable(end)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AvailableTime> {
        override fun createFromParcel(parcel: Parcel): AvailableTime = AvailableTime(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readSerializable() as LocalTime?,
            parcel.readSerializable() as LocalTime?
        )

        override fun newArray(size: Int): Array<AvailableTime?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableTime> = Creator()
    }
}
