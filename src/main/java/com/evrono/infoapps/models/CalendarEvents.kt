/*
 * Pairs an id with an event id and parcels both as two strings, which the Creator reads back in
 * the same order.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

data class CalendarEvents(
	
	var id: String = "",
	
	var eventId: String = ""
) : Parcelable {
	
	override fun describeContents(): Int = 0
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(id)
		out.writeString(eventId)
	}
	
	class Creator : Parcelable.Creator<CalendarEvents> {
		/**
		 * Both strings are asserted non-null, so a null in the parcel throws here.
		 */
		override fun createFromParcel(parcelIn: Parcel): CalendarEvents = CalendarEvents(parcelIn.readString()!!, parcelIn.readString()!!)
		override fun newArray(size: Int): Array<CalendarEvents?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CalendarEvents> = Creator()
	}
	
}
