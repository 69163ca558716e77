/*
 * Carries an association's id, name and optional logo and flattens them to a Parcel as three
 * strings, which the nested Creator reads back in the same order.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

data class Associations(
    val id: String = "",
    val name: String = "",
    val logo: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Associations> {
        /**
         * Reads the strings in write order; a null id or name in the parcel throws here, while a
         * null logo stays null.
         */
        override fun createFromParcel(parcel: Parcel) = Associations(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int): Array<Associations?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Associations> = Creator()
    }
}
