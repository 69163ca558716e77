/*
 * Describes one answer choice of a news response: ids, label text, and optional limit data
 * (whether it is limited, choices made so far, and the maximum). Moshi reads and writes it from
 * JSON through the generated adapter, which maps the snake_case keys. It also passes through
 * Parcel with a hand-written format in which each nullable field carries a presence flag. Equality
 * and hashing use only id, so copies whose other fields differ still count as the same option in
 * sets and maps.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsResponseOption(
    val id: String = "",
    @Json(name = "response_id") val responseId: String = "",
    val text: String = "",
    var limited: Boolean? = false,
    @Json(name = "choices_done") var progress: Int? = null,
    @Json(name = "max_choices") var maxChoices: Int? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(responseId)
        parcel.writeString(text)
        // Nullable values are written as a presence flag followed by the value
        val limited = limited
        // A null limited writes only 0, while true writes 1 then 1, keeping the reader's
        // flag/value order.
        if (limited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (limited) 1 else 0)
        }
        val progress = progress
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(progress)
        }
        val maxChoices = maxChoices
        if (maxChoices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxChoices)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        // A non-option or null argument casts to null, and null never equals the non-null id, so
        // the result is false.
        return (other as? NewsResponseOption)?.id == id
    }

    /**
     * Built from id alone so that it agrees with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsResponseOption> = object : Parcelable.Creator<NewsResponseOption> {
            override fun createFromParcel(parcel: Parcel): NewsResponseOption {
                return NewsResponseOption(parcel)
            }

            override fun newArray(size: Int): Array<NewsResponseOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
