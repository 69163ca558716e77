/*
 * Carries whether one user is active in one chat, read from snake_case JSON through Moshi and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the fields in the same order: chatId, userId, then the nullable flag.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndividualChatStatus(
        @Json(name = "chat_id") val chatId: String,
        @Json(name = "user_id") val userId: String,
        @Json(name = "active") val isActive: Boolean?
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int){
        out.writeString(chatId)
        out.writeString(userId)
        // A leading 0 marks a null value, otherwise 1 is followed by the boolean as an int
        if (isActive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isActive) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<IndividualChatStatus> {
        override fun newArray(size: Int): Array<IndividualChatStatus?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates named arguments in the order they are written, which keeps these reads
         * aligned with writeToParcel. A second int is read only when the first is nonzero, so a
         * null flag takes one int and true or false takes two.
         */
        override fun createFromParcel(parcel: Parcel): IndividualChatStatus {
            return IndividualChatStatus(
                    chatId = parcel.readString()!!,
                    userId = parcel.readString()!!,
                    isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }
    }
}
