/*
 * Pairs a chat id with a user id, both required. It is read from JSON through its generated
 * adapter and passed as a Parcelable that writes the two strings in a fixed order.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatUserId(
    @Json(name = "chat_id") val chatId: String,
    @Json(name = "user_id") val userId: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chatId)
        dest.writeString(userId)
    }

    class Creator : Parcelable.Creator<ChatUserId> {
        /**
         * Reads chatId then userId, matching writeToParcel. The !! throws if a parcel holds a null
         * string in either slot.
         */
        override fun createFromParcel(source: Parcel): ChatUserId {
            return ChatUserId(
                source.readString()!!,
                source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ChatUserId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatUserId> = Creator()
    }
}
