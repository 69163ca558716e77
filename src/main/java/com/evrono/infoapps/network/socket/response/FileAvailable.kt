/*
 * Holds a chat id, a message id and an AttachmentResponse for a file, all required. It is read
 * from JSON through its generated adapter and passed as a Parcelable.
 */
package com.evrono.infoapps.network.socket.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evrono.infoapps.network.api.responses.AttachmentResponse

@JsonClass(generateAdapter = true)
data class FileAvailable(
    @Json(name = "chat_id") val chatId: String,
    @Json(name = "message_id") val messageId: String,
    @Json(name = "file") val file: AttachmentResponse,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chatId)
        dest.writeString(messageId)
        // The attachment is written inline with no null marker or class name, so the Creator must
        // read it right after messageId using the AttachmentResponse creator.
        file.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<FileAvailable> {
        override fun createFromParcel(source: Parcel): FileAvailable {
            // Both ids use !!, so a parcel with a null string in either slot throws instead of
            // building the object.
            return FileAvailable(
                source.readString()!!,
                source.readString()!!,
                kotlinx.parcelize.parcelableCreator<AttachmentResponse>().createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<FileAvailable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileAvailable> = Creator()
    }
}
