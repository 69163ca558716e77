/*
 * An immutable record of one chat participant's ids and admin flag. It is decoded from JSON
 * through the chat_id, user_id, participant_id and is_admin keys, and it travels between Android
 * components as a Parcelable. writeToParcel and CREATOR have to write and read the same fields in
 * the same order.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantStatus(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "participant_id")
    val participantId: String,
    @Json(name = "is_admin")
    val isAdmin: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(chatId)
        parcel.writeString(userId)
        parcel.writeString(participantId)
        // The nullable flag takes a presence int and then a value int, so null round-trips as null
        // and not as false: true is written as 1 then 1, and null as a single 0.
        if (isAdmin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAdmin) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParticipantStatus> =
            object : Parcelable.Creator<ParticipantStatus> {
                override fun createFromParcel(parcel: Parcel): ParticipantStatus {
                    // The strings are read back in the order they were written, and !! holds
                    // because writeToParcel only writes non-null strings.
                    return ParticipantStatus(parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt() != 0)
                }

                override fun newArray(i: Int): Array<ParticipantStatus?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
