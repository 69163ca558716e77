/*
 * Holds one time slot: an id, an active flag and optional start and end strings. It is read from
 * JSON and copied through a Parcel as string, int, string, string, in that order.
 * AvailableDateResponse writes and reads these entries inline inside its own parcel.
 */
package com.evrono.infoapps.network.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableTimeResponse(
    val id: String,
    @Json(name = "active") val isActive: Boolean = false,
    val start: String? = null,
    val end: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(start)
        out.writeString(end)
    }

    class Creator : Parcelable.Creator<AvailableTimeResponse> {
        override fun createFromParcel(parcel: Parcel): AvailableTimeResponse {
            // Kotlin evaluates arguments left to right, so these reads match the write order. A
            // null id in the parcel makes !! throw.
            return AvailableTimeResponse(parcel.readString()!!, parcel.readInt() != 0, parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<AvailableTimeResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableTimeResponse> = Creator()
    }
}
