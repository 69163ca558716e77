/*
 * Describes an item with an optional name, description and avatar. It is read from JSON through
 * its generated adapter and passed as a Parcelable holding three nullable strings.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "avatar") val avatar: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so nulls round-trip. The
        // Creator must read the three strings in exactly this order.
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(avatar)
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(source: Parcel): Data {
            return Data(
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
