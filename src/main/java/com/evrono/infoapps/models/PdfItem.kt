/*
 * Holds a PDF entry's mutable id and name, both defaulting to empty, and writes them to a Parcel
 * as two strings.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

data class PdfItem(var id: String = "", var name: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<PdfItem> {
        override fun createFromParcel(parcel: Parcel): PdfItem {
            // Arguments are read left to right, so the first string becomes id and the second
            // name, matching writeToParcel.
            return PdfItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PdfItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfItem> = Creator()
    }
}
