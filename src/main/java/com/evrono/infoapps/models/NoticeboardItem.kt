/*
 * Holds one noticeboard entry, made of an id, a creation time, an optional title and type, and an
 * optional update time. It passes through Parcel: the private constructor reads fields in the same
 * order that writeToParcel writes them, and the nullable updated value is stored as a presence
 * flag followed by the long.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

data class NoticeboardItem(
    val id: String,
    val created: Long,
    val title: String?,
    val type: String?,
    val updated: Long?
) : Parcelable {

    /**
     * Uses readString()!! for id, which is non-null when written, while title and type may come
     * back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeLong(created)
        writeString(title)
        writeString(type)
        // Presence flag followed by the value
        val updated = updated
        // Writes only 0 when updated is absent, so the reader must skip readLong in that case.
        if (updated == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(updated)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeboardItem> = object : Parcelable.Creator<NoticeboardItem> {
            override fun createFromParcel(parcel: Parcel): NoticeboardItem {
                return NoticeboardItem(parcel)
            }

            override fun newArray(size: Int): Array<NoticeboardItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
