/*
 * Carries one participant name across an Android Parcel, writing it as a single string and reading
 * it back in the Creator.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

data class Participant(val participantName: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(participantName)
    }

    class Creator : Parcelable.Creator<Participant> {
        override fun createFromParcel(parcel: Parcel): Participant {
            // The !! throws if the parcel holds a null string here instead of a name.
            return Participant(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Participant> = Creator()
    }
}
