/*
 * Holds one chat's data as a Parcelable generated by kotlinx.parcelize. ownerId, isActive and
 * isLocal have no defaults, so every constructor call must supply them. Only id, lastMessage and
 * participants can be reassigned after construction.
 */
package com.evrono.infoapps.models

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class Chat (
    var id: String,
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    var lastMessage: Message? = null,
    val unreadMessagesCount: Int? = null,
    val isMutedByParticipant:Boolean? = null,
    val lastReadTime: LocalDateTime? = null,
    var participants: List<User>?  = null,
    val avatar: String? = null,
    val avatarColor: Int? = null,
    val ownerId: String?,
    val isActive: Boolean,
    val isLocal: Boolean,
    val createdAt: LocalDateTime? = null
): Parcelable {

    /**
     * True only when type equals INDIVIDUAL exactly; a null type, or the same word in different
     * case, gives false.
     */
    val isIndividual: Boolean
        get() = this.type == Companion.INDIVIDUAL

    companion object {
        const val INDIVIDUAL = "individual"
    }
}
