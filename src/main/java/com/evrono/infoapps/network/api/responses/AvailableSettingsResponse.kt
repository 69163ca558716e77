/*
 * Holds the availability settings: a nullable flag and an optional list of dates, read from JSON
 * and copied through an Android Parcel. Both fields are nullable, so each is written behind its
 * own presence int, and Creator reads them back in the same order. The date list hands each entry
 * to AvailableDateResponse. A null flag stays null through a parcel round trip rather than turning
 * into false.
 */
package com.evrono.infoapps.network.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableSettingsResponse(
    @Json(name = "is_available_time_active") val isAvailableTimeActive: Boolean? = false,
    val dates: List<AvailableDateResponse>? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are written after a presence flag: 0 for null, otherwise 1 and the value.
        if (isAvailableTimeActive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAvailableTimeActive) 1 else 0)
        }
        if (dates == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dates.size)
            for (date in dates) {
                // Dates are written inline after the size, so the reader must call
                // AvailableDateResponse.CREATOR once per counted entry.
                date.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AvailableSettingsResponse> {
        override fun createFromParcel(parcel: Parcel): AvailableSettingsResponse {
            // The first readInt is the presence flag, and the second is read only when that flag
            // is nonzero. For true with an empty list the parcel holds 1, 1, 1, 0, which reads
            // back as true and an empty list rather than null.
            val isAvailableTimeActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var dates: ArrayList<AvailableDateResponse>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                dates = ArrayList(size)
                for (index in 0 until size) {
                    dates.add(AvailableDateResponse.CREATOR.createFromParcel(parcel))
                }
            }
            return AvailableSettingsResponse(isAvailableTimeActive, dates)
        }

        override fun newArray(size: Int): Array<AvailableSettingsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableSettingsResponse> = Creator()
    }
}
