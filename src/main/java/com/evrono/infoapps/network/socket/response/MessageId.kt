/*
 * Identifies one sent message by its chat, its message id and its send time, all kept as non-null
 * strings, with Moshi JSON mapping and Parcelable support. The parcel holds the three strings in
 * constructor order, and createFromParcel reads them back in that same order.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageId(
        @Json(name = "chat_id") val chatId: String,
        @Json(name = "message_id") val messageId: String,
        @Json(name = "message_sent_at") val sentAt: String
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chatId)
        out.writeString(messageId)
        out.writeString(sentAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<MessageId> {
        override fun newArray(size: Int): Array<MessageId?> {
            return arrayOfNulls(size)
        }

        /**
         * If a string slot in the parcel is null, the !! on that read throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): MessageId {
            return MessageId(
                    chatId = parcel.readString()!!,
                    messageId = parcel.readString()!!,
                    sentAt = parcel.readString()!!
            )
        }
    }
}
