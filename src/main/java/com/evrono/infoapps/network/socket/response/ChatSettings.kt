/*
 * Carries two optional chat flags, read from JSON through its generated Moshi adapter and passed
 * between Android components as a Parcelable. In the parcel, each nullable Boolean is written as a
 * presence marker and then read back in the same order.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evrono.infoapps.models.ParcelHelpers

@JsonClass(generateAdapter = true)
data class ChatSettings(
    @Json(name = "is_group_active") val isGroupActive: Boolean?,
    @Json(name = "is_individual_active") val isIndividualActive: Boolean?,
) : Parcelable {
    // A leading 0 marks a null value; otherwise the flag 1 is followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written group first, then individual, and the Creator reads them in that
        // order, so swapping either side shifts every later int.
        if (isGroupActive == null) {
            dest.writeInt(0)
        } else {
            ParcelHelpers.writeBooleanToParcel(dest, 1, isGroupActive)
        }
        if (isIndividualActive == null) {
            dest.writeInt(0)
        } else {
            ParcelHelpers.writeBooleanToParcel(dest, 1, isIndividualActive)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatSettings> {
        override fun createFromParcel(source: Parcel): ChatSettings {
            // Each argument first reads one int. Zero means null and stops there; otherwise a
            // second int is read, and any nonzero value becomes true, so ints 1,0 give false.
            return ChatSettings(
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() != 0) source.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<ChatSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSettings> = Creator()
    }
}
