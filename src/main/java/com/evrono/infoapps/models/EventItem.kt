/*
 * Holds an event's details and per-user flags, and moves them across Android Parcels field by
 * field. A Parcel carries no field names, so writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order. Nullable lists and Booleans are written after a 0/1
 * presence marker, and lists after their size. Participant and Groups entries are written by their
 * own writeToParcel and read back through the parcelize creator.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalDateTime

data class EventItem(
    val id: String = "",
    val title: String = "",
    val start: LocalDateTime?,
    val end: LocalDateTime?,
    val allDay: Boolean = false,
    val venue: String = "",
    val content: String = "",
    var updated: Boolean = false,
    val calendarEventID: List<String> = listOf(),
    val calendarID: List<String> = listOf(),
    val colour: String = "",
    var read: Boolean = false,
    var saved: Boolean = false,
    var deleted: Boolean = false,
    var modified: String = "",
    var expanded: Boolean = false,
    var mainDay: LocalDate? = null,
    val type: String? = "0",
    val participants: List<Participant>? = null,
    val status: String? = null,
    val postedBy: String?= null,
    val inAppTranslationIsActive: Boolean?= false,
    val groups: List<Groups>
) : Parcelable {
    /**
     * Keeps a group only when at least one member's groups contain it, compared by equals; an
     * empty members list gives an empty result. Example: groups [A, B] and one member with [B, C]
     * gives [B].
     */
    fun getMemberGroups(members: List<MemberItem>): List<Groups> {

        return groups.filter{ group ->
            members.isNotEmpty() && members.filter { member ->
                member.groups.contains(group)
            }.isNotEmpty()
        }
    }

    /**
     * Named CREATOR so the platform finds it as a static field; it hands reading to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<EventItem> {
        override fun createFromParcel(parcel: Parcel): EventItem {
            return EventItem(parcel)
        }

        override fun newArray(size: Int): Array<EventItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // LocalDateTime and LocalDate are Serializable, so they travel as serialized objects, null
        // included.
        out.writeSerializable(start)
        out.writeSerializable(end)
        out.writeInt(if(allDay) 1 else 0)
        out.writeString(venue)
        out.writeString(content)
        out.writeInt(if(updated) 1 else 0)
        out.writeStringList(calendarEventID)
        out.writeStringList(calendarID)
        out.writeString(colour)
        out.writeInt(if(read) 1 else 0)
        out.writeInt(if(saved) 1 else 0)
        out.writeInt(if(deleted) 1 else 0)
        out.writeString(modified)
        out.writeInt(if(expanded) 1 else 0)
        out.writeSerializable(mainDay)
        out.writeString(type)
        // A marker of 0 means a null list. A marker of 1 is followed by a count and the entries,
        // so an empty list comes back empty rather than null.
        if (participants == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(participants.size)
            for (participant in participants){
                participant.writeToParcel(out, flags)
            }
        }
        out.writeString(status)
        out.writeString(postedBy)
        // Presence comes first, then the value, so null, false and true stay distinct.
        if (inAppTranslationIsActive == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(inAppTranslationIsActive) 1 else 0)
        }
        out.writeInt(groups.size)
        for (group in groups){
            group.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in exactly writeToParcel's order. The !! on readString holds only because the matching
     * fields were written as non-null Strings. Booleans come back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        title = parcel.readString()!!,
        start = parcel.readSerializable() as LocalDateTime?,
        end = parcel.readSerializable() as LocalDateTime?,
        allDay = parcel.readInt() != 0,
        venue = parcel.readString()!!,
        content = parcel.readString()!!,
        updated = parcel.readInt() != 0,
        calendarEventID = parcel.createStringArrayList() as List<String>,
        calendarID = parcel.createStringArrayList() as List<String>,
        colour = parcel.readString()!!,
        read = parcel.readInt() != 0,
        saved = parcel.readInt() != 0,
        deleted = parcel.readInt() != 0,
        modified = parcel.readString()!!,
        expanded = parcel.readInt() != 0,
        mainDay = parcel.readSerializable() as LocalDate?,
        type = parcel.readString(),
        participants =  if (parcel.readInt() != 0){
            // List(n) runs the lambda n times in index order, so entries are read one after
            // another from the parcel.
            List(parcel.readInt()) { kotlinx.parcelize.parcelableCreator<Participant>().createFromParcel(parcel) }}
        else {
            null
        },
        status = parcel.readString(),
        postedBy = parcel.readString(),
        inAppTranslationIsActive =  if (parcel.readInt() != 0){
            parcel.readInt() != 0}
        else {
            null
        },
        groups = List(parcel.readInt()) { kotlinx.parcelize.parcelableCreator<Groups>().createFromParcel(parcel) }
    )
}
