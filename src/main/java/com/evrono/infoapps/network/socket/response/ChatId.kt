/*
 * Wraps a single chat id string so it can be read from a JSON object under "chat_id" and passed
 * between Android components as a Parcelable.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatId(
        @Json(name = "chat_id")
        val chatId: String
)  : Parcelable {

    /**
     * The parcel must hold a non-null string at this position, or the assertion throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatId> {
        override fun createFromParcel(parcel: Parcel): ChatId {
            return ChatId(parcel)
        }

        override fun newArray(size: Int): Array<ChatId?> {
            return arrayOfNulls(size)
        }
    }
}
