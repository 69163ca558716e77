/*
 * Carries a chat id together with a user record, which Moshi's generated adapter reads from JSON
 * and which Android components can pass to each other as a Parcelable. Parceling writes the id
 * string first and then hands the parcel to the user's own writer. The parcel constructor reads
 * back in that same order, so the two must change together.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evrono.infoapps.network.api.responses.UserResponse

@JsonClass(generateAdapter = true)
data class AvailableTimeUpdate(
        @Json(name = "chat_id")
        val chatId: String,
        @Json(name = "user")
        val user: UserResponse

) : Parcelable {

    /**
     * The parcel must hold a non-null string first, or the non-null assertion throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        UserResponse.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatId)
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailableTimeUpdate> {
        override fun createFromParcel(parcel: Parcel): AvailableTimeUpdate {
            return AvailableTimeUpdate(parcel)
        }

        override fun newArray(size: Int): Array<AvailableTimeUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
