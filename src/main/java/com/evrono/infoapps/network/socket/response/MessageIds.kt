/*
 * Lists the message ids that belong to an optional chat, mapped from JSON by Moshi and passed
 * between components as a Parcelable. chatId falls back to its null default when the JSON has no
 * chat_id key.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageIds(
        @Json(name = "chat_id") val chatId: String? = null,
        @Json(name = "message_ids") val messageIds: List<String>
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chatId)
        out.writeStringList(messageIds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<MessageIds> {
        override fun newArray(size: Int): Array<MessageIds?> {
            return arrayOfNulls(size)
        }

        /**
         * chatId is read without !!, so a stored null stays null. The id list must be non-null, or
         * the !! throws.
         */
        override fun createFromParcel(parcel: Parcel): MessageIds {
            return MessageIds(
                    chatId = parcel.readString(),
                    messageIds = parcel.createStringArrayList()!!
            )
        }
    }
}
