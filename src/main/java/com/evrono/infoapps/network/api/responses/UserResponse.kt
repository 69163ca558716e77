/*
 * Holds one user record as decoded from JSON by Moshi and lets it pass between Android components
 * as a Parcelable. JSON keys map to properties through the @Json annotations. The Parcel form is a
 * fixed sequence of strings and ints: writeToParcel writes it and Creator.createFromParcel reads
 * it back in the same order. Each nullable non-string field travels as a 0/1 presence flag
 * followed by its value. The nested settings and permissions objects write and read themselves
 * through their own parcel code.
 */
package com.evrono.infoapps.network.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates UserResponseJsonAdapter from this annotation, and a parameter's default value is
 * used when its key is absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class UserResponse(
    val id: String,
    val name: String? = null,
    val avatar: String? = null,
    @Json(name = "avatarColor")
    val avatarColor: String? = null,
    @Json(name = "chat_id")
    val chatId: String? = null,
    @Json(name = "is_admin")
    val isAdmin: Boolean = false,
    @Json(name = "unread_chats_count")
    val unreadChatsCount: Int? = null,
    @Json(name = "available_time_settings")
    val availableTimeSettings: AvailableSettingsResponse? = null,
    @Json(name = "is_backend_user")
    val isBackendUser: Boolean = false,
    @Json(name = "is_group_active")
    val isGroupActive: Boolean = false,
    @Json(name = "is_individual_active")
    val isIndividualActive: Boolean = false,
    @Json(name = "active")
    val isActive: Boolean = true,
    @Json(name = "has_initiator_left_chat")
    val hasInitiatorLeftChat: Boolean? = false,
    @Json(name = "permissions")
    val rolePermissions: RolePermissionsResponse? = null,
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel holds no field names, so any change to the order or count of writes here must be
     * mirrored in createFromParcel. For example, unreadChatsCount = 5 writes 1 then 5, while null
     * writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeString(avatarColor)
        dest.writeString(chatId)
        dest.writeInt(if (isAdmin) 1 else 0)
        if (unreadChatsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(unreadChatsCount)
        }
        if (availableTimeSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            availableTimeSettings.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isBackendUser) 1 else 0)
        dest.writeInt(if (isGroupActive) 1 else 0)
        dest.writeInt(if (isIndividualActive) 1 else 0)
        dest.writeInt(if (isActive) 1 else 0)
        // The field stays tri-state across the parcel: null writes a single 0, true writes 1 then
        // 1, and false writes 1 then 0.
        if (hasInitiatorLeftChat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasInitiatorLeftChat) 1 else 0)
        }
        if (rolePermissions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rolePermissions.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<UserResponse> {
        override fun createFromParcel(parcel: Parcel): UserResponse {
            // Kotlin evaluates arguments left to right, so the reads happen in write order. The id
            // read is asserted non-null because writeToParcel writes id on every call.
            return UserResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AvailableSettingsResponse.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else RolePermissionsResponse.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<UserResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR, and JvmField exposes this property as
         * that field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserResponse> = Creator()
    }
}
