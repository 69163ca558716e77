/*
 * Holds four nullable chat permission flags parsed from the server's JSON and lets them cross
 * Android component boundaries as a Parcelable. Moshi maps each snake_case key onto a property.
 * For parcelling, writeToParcel and Creator.createFromParcel must agree field by field on both the
 * order and the null-or-flag-then-value layout. The platform finds the Creator through the CREATOR
 * field.
 */
package com.evrono.infoapps.network.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.evrono.infoapps.models.ParcelHelpers
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RolePermissionsResponse(
    @Json(name = "is_group_active") val isGroupChatActive: Boolean? = null,
    @Json(name = "is_individual_active") val isIndividualChatActive: Boolean? = null,
    @Json(name = "is_chat_file_upload_active") val isChatFileUploadActive: Boolean? = null,
    @Json(name = "is_chat_voice_message_active") val isChatVoiceMessageActive: Boolean? = null,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are reported in the parcelled data.
     */
    override fun describeContents(): Int {
        return 0
    }

    // A null value is written as 0; otherwise a presence flag of 1 is followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back in exactly
        // this order, so reordering either side shifts every later value.
        if (isGroupChatActive == null) {
            dest.writeInt(0)
        } else {
            ParcelHelpers.writeBooleanToParcel(dest, 1, isGroupChatActive)
        }
        if (isIndividualChatActive == null) {
            dest.writeInt(0)
        } else {
            ParcelHelpers.writeBooleanToParcel(dest, 1, isIndividualChatActive)
        }
        if (isChatFileUploadActive == null) {
            dest.writeInt(0)
        } else {
            ParcelHelpers.writeBooleanToParcel(dest, 1, isChatFileUploadActive)
        }
        if (isChatVoiceMessageActive == null) {
            dest.writeInt(0)
        } else {
            ParcelHelpers.writeBooleanToParcel(dest, 1, isChatVoiceMessageActive)
        }
    }

    class Creator : Parcelable.Creator<RolePermissionsResponse> {
        /**
         * Each field first reads a presence int and reads the value int only if that is nonzero,
         * so a null takes one int and a present value takes two. For example, a stored 0 gives
         * null without consuming a value. The fourth argument inverts the test but decodes the
         * same way.
         */
        override fun createFromParcel(parcel: Parcel) =
            RolePermissionsResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )

        override fun newArray(size: Int) = arrayOfNulls<RolePermissionsResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RolePermissionsResponse> = Creator()
    }
}
