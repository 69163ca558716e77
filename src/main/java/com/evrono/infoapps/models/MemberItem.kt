/*
 * Holds one member's record (names, group list, per-weekday lunch flags and pickup times, avatar
 * URL) and lets it be passed through an Android Parcel. writeToParcel and Creator.createFromParcel
 * must handle fields in the same order, because a Parcel is read back by position. The derived
 * properties fullName, avatarAbbreviation and memberGroups are recomputed from the current fields
 * on each access.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable
import logging.Logger2

data class MemberItem(
    val id: String,
    val firstName: String,
    val lastName: String,
    val name: String?,
    var groups: List<Groups>,
    val lunchRequiredMonday: Boolean,
    val lunchRequiredTuesday: Boolean,
    val lunchRequiredWednesday: Boolean,
    val lunchRequiredThursday: Boolean,
    val lunchRequiredFriday: Boolean,
    val standardPickupTimeMonday: String?,
    val standardPickupTimeTuesday: String?,
    val standardPickupTimeWednesday: String?,
    val standardPickupTimeThursday: String?,
    val standardPickupTimeFriday: String?,
    var avatarUrl: String?,
): Parcelable {

    val fullName: String
        get() {
            // The two names are joined by a single space, so "Ana" and "Lee" give "Ana Lee".
            return "$firstName $lastName"
        }

    val avatarAbbreviation: String
        get() {
            return String.format("%s %s", Logger2.abbreviate(firstName), Logger2.abbreviate(lastName))
        }

    val memberGroups: String
        get() {
            // An empty groups list yields an empty string, and two groups named A and B give "A,
            // B".
            return groups.joinToString(separator = ", ") { it.name }
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(firstName)
            writeString(lastName)
            writeString(name)
            // The count is written first so that the reader knows how many group entries follow.
            writeInt(groups.size)
            groups.forEach { it.writeToParcel(this, flags) }
            // Booleans are encoded as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (lunchRequiredMonday) 1 else 0)
            writeInt(if (lunchRequiredTuesday) 1 else 0)
            writeInt(if (lunchRequiredWednesday) 1 else 0)
            writeInt(if (lunchRequiredThursday) 1 else 0)
            writeInt(if (lunchRequiredFriday) 1 else 0)
            // writeString accepts null, so the nullable pickup times and avatar URL come back as
            // null.
            writeString(standardPickupTimeMonday)
            writeString(standardPickupTimeTuesday)
            writeString(standardPickupTimeWednesday)
            writeString(standardPickupTimeThursday)
            writeString(standardPickupTimeFriday)
            writeString(avatarUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MemberItem> {
        /**
         * Fields are read in exactly the order writeToParcel wrote them, and the !! on id and the
         * names throws if a null was stored there.
         */
        override fun createFromParcel(parcel: Parcel) = MemberItem(
            id = parcel.readString()!!,
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            name = parcel.readString(),
            groups = mutableListOf<Groups>().apply { repeat(parcel.readInt()) { this += kotlinx.parcelize.parcelableCreator<Groups>().createFromParcel(parcel) } },
            lunchRequiredMonday = parcel.readInt() != 0,
            lunchRequiredTuesday = parcel.readInt() != 0,
            lunchRequiredWednesday = parcel.readInt() != 0,
            lunchRequiredThursday = parcel.readInt() != 0,
            lunchRequiredFriday = parcel.readInt() != 0,
            standardPickupTimeMonday = parcel.readString(),
            standardPickupTimeTuesday = parcel.readString(),
            standardPickupTimeWednesday = parcel.readString(),
            standardPickupTimeThursday = parcel.readString(),
            standardPickupTimeFriday = parcel.readString(),
            avatarUrl = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<MemberItem>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberItem> = Creator()
    }
}
