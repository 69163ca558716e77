/*
 * Pairs an id with a mutable list of CalendarEvents and parcels them as the id, a count, then each
 * entry through its own writeToParcel. The Parcel constructor reads the id, then rebuilds the list
 * in that same order through createList.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

data class EventToSave(
    var id: String = "",
    var calendarEventIds: MutableList<CalendarEvents> = mutableListOf(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EventToSave> {
        override fun createFromParcel(parcel: Parcel): EventToSave {
            return EventToSave(parcel)
        }

        override fun newArray(size: Int): Array<EventToSave?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the count written by writeToParcel, which also sizes the ArrayList, then reads
         * that many entries through the parcelize creator. A count of 0 gives an empty list.
         */
        private fun createList(parcel: Parcel): MutableList<CalendarEvents> {
            val listLength = parcel.readInt()
            val newList = ArrayList<CalendarEvents>(listLength)
            var counter = 0
            while (counter != listLength){
                newList.add(kotlinx.parcelize.parcelableCreator<CalendarEvents>().createFromParcel(parcel))
                counter++
            }
            return newList
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(calendarEventIds.size)
        for (item in calendarEventIds){
            item.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        calendarEventIds = createList(parcel)
    )
}
