/*
 * Holds a chat participant's profile, role flags and activity state, and passes it between Android
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Nullable ints and nested objects are preceded by a 0/1 presence
 * marker, and CREATOR hands that constructor to the framework. getRole and getName turn the data
 * into display strings, using the caller's context and the owner's or viewer's id.
 */
package com.evrono.infoapps.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.evrono.ka802800048782.R

data class User(
    val id: String,
    val name: String? = null,
    val avatar: String? = null,
    val avatarColor: Int? = null,
    var chatId: String? = null,
    var isAdmin: Boolean = false,
    var unreadChatsCount: Int? = null,
    var availabilitySettings: AvailabilitySettings? = null,
    val isBackendUser: Boolean = false,
    var isGroupActive: Boolean = false,
    var isIndividualActive: Boolean = false,
    var isActive: Boolean = true,
    val hasInitiatorLeftChat: Boolean = false,
    val rolePermissions: RolePermissions? = null,
): Parcelable {

    // Not part of the parcel
    var isSelected: Boolean? = null

    /**
     * The owner check comes first, so an owner who is also an admin shows the owner role. A null
     * ownerId never matches, because id is non-null.
     */
    fun getRole(context: Context, ownerId: String?): String {
        return when {
            id == ownerId -> context.getString(R.string.messenger_owner_role)
            isAdmin -> context.getString(R.string.messenger_moderator_role)
            else -> context.getString(R.string.participants_title)
        }
    }

    /**
     * The viewer's own entry reads as "you" even when name is blank. Otherwise a null or
     * whitespace-only name falls back to the not-applicable string.
     */
    fun getName(context: Context, userId: String?): String? = when {
        id == userId -> context.getString(R.string.you)
        name.isNullOrBlank() -> context.getString(R.string.not_applicable)
        else -> name
    }

    /**
     * Every read must match the write sequence in writeToParcel. A presence marker of 0 yields
     * null without reading a value. isSelected is not restored, so it comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else AvailabilitySettings.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) RolePermissions.CREATOR.createFromParcel(parcel) else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        // For example, a colour of 5 writes 1 and then 5, while null writes only 0.
        if (avatarColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avatarColor)
        }
        parcel.writeString(chatId)
        parcel.writeInt(if (isAdmin) 1 else 0)
        if (unreadChatsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unreadChatsCount!!)
        }
        if (availabilitySettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            availabilitySettings!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isBackendUser) 1 else 0)
        parcel.writeInt(if (isGroupActive) 1 else 0)
        parcel.writeInt(if (isIndividualActive) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (hasInitiatorLeftChat) 1 else 0)
        // The constructor tests this marker with != 0 rather than == 0, which has the same
        // meaning.
        if (rolePermissions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rolePermissions.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
