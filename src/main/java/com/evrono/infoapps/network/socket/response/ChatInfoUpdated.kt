/*
 * Pairs a chat id with a Data payload, decoded from JSON under "chat_id" and "data" and passed
 * through Parcels. The parcel layout is the id string followed by whatever Data writes for itself,
 * so the constructor must read in exactly that order.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatInfoUpdated(
        @Json(name = "chat_id")
        val chatId: String,
        @Json(name = "data")
        val data: Data
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Data.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chatId)
        data.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatInfoUpdated> {
        override fun createFromParcel(parcel: Parcel): ChatInfoUpdated {
            return ChatInfoUpdated(parcel)
        }

        override fun newArray(size: Int): Array<ChatInfoUpdated?> {
            return arrayOfNulls(size)
        }
    }
}
