/*
 * Carries four optional chat permission flags through a Parcel, where null means unset.
 * writeToParcel and the Creator must handle the flags in the same fixed order: group chat,
 * individual chat, file upload, then voice message. Each field's data follows the previous one
 * with no keys, so changing the order on one side only would shift every later flag.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable
import com.evrono.infoapps.models.ParcelHelpers.writeBooleanToParcel

data class RolePermissions(
        val isGroupChatActive: Boolean? = null,
        val isIndividualChatActive: Boolean? = null,
        val isChatFileUploadActive: Boolean? = null,
        val isChatVoiceMessageActive: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable flag is written as a presence marker (0 = null) followed by its value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (isGroupChatActive == null) {
            out.writeInt(0)
        } else {
            writeBooleanToParcel(out, 1, (isGroupChatActive!!))
        }
        if (isIndividualChatActive == null) {
            out.writeInt(0)
        } else {
            writeBooleanToParcel(out, 1, (isIndividualChatActive!!))
        }
        if (isChatFileUploadActive == null) {
            out.writeInt(0)
        } else {
            writeBooleanToParcel(out, 1, (isChatFileUploadActive!!))
        }
        if (isChatVoiceMessageActive == null) {
            out.writeInt(0)
        } else {
            writeBooleanToParcel(out, 1, (isChatVoiceMessageActive!!))
        }
    }

    class Creator : Parcelable.Creator<RolePermissions> {
        override fun createFromParcel(parcel: Parcel): RolePermissions {
            // Each argument reads a marker int first. A 0 yields null and reads nothing more;
            // otherwise the next int becomes the flag, and any nonzero value means true. For
            // example, a null group flag followed by a true individual flag is read as 0, then a
            // nonzero marker and a nonzero value.
            return RolePermissions(
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<RolePermissions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RolePermissions> = Creator()
    }
}
