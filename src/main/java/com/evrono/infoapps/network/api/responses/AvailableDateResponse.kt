/*
 * Holds one available date (an id, an active flag and an optional list of times), read from JSON
 * by field name and copied through an Android Parcel. writeToParcel lays out the id, the flag as
 * an int, then the list behind a presence flag. Creator.createFromParcel reads the same values
 * back in exactly that order, so a change to one side must be matched on the other. Each time
 * entry is written and read by AvailableTimeResponse itself, inline in the same parcel.
 */
package com.evrono.infoapps.network.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableDateResponse(
    val id: String,
    @Json(name = "active") val isActive: Boolean = false,
    val times: List<AvailableTimeResponse>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (isActive) 1 else 0)
        // A presence flag precedes the list: 0 for null, otherwise 1, the size and the items.
        if (times == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(times.size)
            for (time in times) {
                // Each item goes straight into this parcel with no length of its own, so reading
                // depends on AvailableTimeResponse.CREATOR consuming exactly what its
                // writeToParcel wrote.
                time.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<AvailableDateResponse> {
        override fun createFromParcel(parcel: Parcel): AvailableDateResponse {
            val id = parcel.readString()
            val isActive = parcel.readInt() != 0
            var times: ArrayList<AvailableTimeResponse>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                times = ArrayList(size)
                for (index in 0 until size) {
                    times.add(AvailableTimeResponse.CREATOR.createFromParcel(parcel))
                }
            }
            // A parcel written by writeToParcel always carries an id string; a null one here makes
            // !! throw a NullPointerException.
            return AvailableDateResponse(id!!, isActive, times)
        }

        override fun newArray(size: Int): Array<AvailableDateResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableDateResponse> = Creator()
    }
}
