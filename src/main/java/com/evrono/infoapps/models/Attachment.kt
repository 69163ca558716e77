/*
 * Describes a file attachment with a URL, name, byte size, optional thumbnail and MIME type,
 * local-storage, duration and processed flags, and a selection state exposed through Selectable.
 * Helpers format the size and duration for display and parse the URL into a Uri. Equality and
 * hashing rest on the URL alone, so two attachments with the same URL are equal whatever their
 * other fields hold. It is written to a Parcel field by field and rebuilt by the nested Creator,
 * which must read in exactly the write order.
 */
package com.evrono.infoapps.models

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import android.text.format.Formatter
import selection.Selectable

open class Attachment(
    val id: Long? = null,
    var url: String,
    val name: String,
    val size: Int,
    val thumbnailUrl: String?,
    var mimetype: String? = null,
    isSelected: Boolean = false,
    var isLocalStorage: Boolean = false,
    var duration: Int = 0,
    var processed: Boolean = false
) : Selectable, Parcelable {

    /**
     * Seeded from the constructor argument and changed only through setSelected.
     */
    private var selected = isSelected

    override fun isSelected(): Boolean = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun formattedFileSize(context: Context): String {
        return Formatter.formatShortFileSize(context, size.toLong())
    }

    fun getUri(): Uri = Uri.parse(url)

    /**
     * Duration is taken as seconds, so 125 formats as "02:05".
     */
    fun audioDuration(): String = DateUtils.formatElapsedTime(duration.toLong())

    override fun equals(other: Any?): Boolean = when (other) {
        is Attachment -> url == other.url
        else -> false
    }

    override fun hashCode(): Int = url.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable id goes out as a 0/1 presence flag, followed by the long only when present.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeInt(size)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(mimetype)
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isLocalStorage) 1 else 0)
        parcel.writeInt(duration)
        parcel.writeInt(if (processed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Attachment> {
        /**
         * The id must be read first because its presence flag leads the parcel; any nonzero int
         * reads back as true for the boolean fields.
         */
        override fun createFromParcel(parcel: Parcel): Attachment = Attachment(
            id = if (parcel.readInt() != 0) parcel.readLong() else null,
            url = parcel.readString()!!,
            name = parcel.readString()!!,
            size = parcel.readInt(),
            thumbnailUrl = parcel.readString(),
            mimetype = parcel.readString(),
            isSelected = parcel.readInt() != 0,
            isLocalStorage = parcel.readInt() != 0,
            duration = parcel.readInt(),
            processed = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = Creator()
    }
}
