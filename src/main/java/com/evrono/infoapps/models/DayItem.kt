/*
 * A day entry with its date, events and month flag, written to a Parcel and read back field by
 * field in the same order. The date goes through Java serialization, and events are written as a
 * count followed by each item's own data.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class DayItem(
	val id : String = "",
	val date : LocalDate?,
	val events : List<EventItem> = emptyList(),
	val showMonth: Boolean = false
): Parcelable {
	/**
	 * The event list is rebuilt by reading the count first, then that many EventItems.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readSerializable() as LocalDate?,
		ArrayList<EventItem>().also { list ->
			val size = parcel.readInt()
			for (i in 0 until size)
				list.add(EventItem.CREATOR.createFromParcel(parcel))
		},
		parcel.readInt() != 0
	)

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {

		out.writeString(id)
		out.writeSerializable(date)
		out.writeInt(events.size)
		events.forEach { it.writeToParcel(out, flags) }
		// Read back as true for any non-zero value.
		out.writeInt( if(showMonth) 1 else 0 )
	}

	companion object CREATOR : Parcelable.Creator<DayItem> {
		override fun createFromParcel(parcel: Parcel): DayItem {
			return DayItem(parcel)
		}

		override fun newArray(size: Int): Array<DayItem?> {
			return arrayOfNulls(size)
		}
	}
}
