/*
 * Holds one participant's group and individual active flags for a chat, both nullable, together
 * with the chat and participant ids. Moshi maps it from snake_case JSON, and it travels between
 * Android components as a Parcelable. The parcel layout is the group flag, then the individual
 * flag, then the two strings, and createFromParcel must read them in that sequence.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantChatSettings(
        @Json(name = "is_group_active") val isGroupActive: Boolean?,
        @Json(name = "is_individual_active") val isIndividualActive: Boolean?,
        @Json(name = "chat_id") val chatId: String,
        @Json(name = "participant_id") val participantId: String
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable flag is written as 0 for null, otherwise 1 followed by the boolean as an int
        if (isGroupActive == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isGroupActive) 1 else 0)
        }
        if (isIndividualActive == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isIndividualActive) 1 else 0)
        }
        out.writeString(chatId)
        out.writeString(participantId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<ParticipantChatSettings> {
        override fun newArray(size: Int): Array<ParticipantChatSettings?> {
            return arrayOfNulls(size)
        }

        /**
         * Each flag reads one int, then a second int only if the first was nonzero. For example, a
         * null isGroupActive with isIndividualActive true is stored as 0, 1, 1. Reading 0 gives
         * null, and the next pair gives true. Named arguments are evaluated in the order written,
         * which keeps these reads in step with the writes.
         */
        override fun createFromParcel(parcel: Parcel): ParticipantChatSettings {
            return ParticipantChatSettings(
                    isGroupActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isIndividualActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    chatId = parcel.readString()!!,
                    participantId = parcel.readString()!!
            )
        }
    }
}
