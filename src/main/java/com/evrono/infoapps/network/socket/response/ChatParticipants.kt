/*
 * Holds a chat id, a user id and the list of participant users. The values are decoded from JSON
 * under snake_case keys and passed between Android components as a Parcelable. The parcel layout
 * is chatId, then userId, then an int count, then each participant written by its own
 * writeToParcel.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evrono.infoapps.network.api.responses.UserResponse
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class ChatParticipants(
        @Json(name = "chat_id")
        val chatId: String,
        @Json(name = "user_id")
        val userId: String,
        @Json(name = "participants")
        val participants: List<UserResponse>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<UserResponse>().apply {
            // The count written by writeToParcel decides how many UserResponse records are read.
            // For example, a count of 3 reads three records back to back, and 0 leaves the list
            // empty.
            repeat(parcel.readInt()) {
                add(
                    UserResponse.CREATOR.createFromParcel(parcel)
                )
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatId)
        parcel.writeString(userId)
        // Writing the size first tells the reader where the list ends, since the reader loops on
        // this number rather than on the data left in the parcel.
        parcel.writeInt(participants.size)
        participants.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatParticipants> {
        override fun createFromParcel(parcel: Parcel): ChatParticipants {
            return ChatParticipants(parcel)
        }

        override fun newArray(size: Int): Array<ChatParticipants?> {
            return arrayOfNulls(size)
        }
    }
}
