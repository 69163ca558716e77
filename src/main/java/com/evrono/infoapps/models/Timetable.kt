/*
 * Holds a timetable entry's id, title, start and end as plain strings that default to empty, and
 * passes them through a Parcel in that order.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

data class Timetable(
        val id: String = "",
        val title: String = "",
        val start: String = "",
        val end: String = ""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(start)
        parcel.writeString(end)
    }

    class Creator : Parcelable.Creator<Timetable> {
        override fun createFromParcel(parcel: Parcel): Timetable {
            // The four readString calls run in argument order, so the parcel must hold the four
            // strings in the order writeToParcel wrote them. The !! throws on any null string.
            return Timetable(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Timetable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timetable> = Creator()
    }
}
