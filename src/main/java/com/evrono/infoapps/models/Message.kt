/*
 * Models a chat message that Android components can pass as a Parcelable, with helpers that choose
 * status icons and the sender's first name. Only the constructor properties go into the parcel, so
 * the playback fields come back as their defaults after unparceling. The type string is matched
 * against the companion constants to tell system events from user content.
 */
package com.evrono.infoapps.models

import android.content.Context
import android.os.Parcelable

import com.evrono.ka802800048782.R

import java.time.LocalDateTime

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
open class Message(
    val id: String,
    val chatId: String? = null,
    var type: String? = null,
    var sender: User? = null,
    var isRead: Boolean? = null,
    val isReadByParticipants: Boolean? = null,
    val senderName: String? = null,
    val sentAt: LocalDateTime? = null,
    var content: Content? = null,
    var isSent: Boolean? = null,
    var isDeleted: Boolean = false,
    val isDelivered: Boolean = false,
    var isLoading: Boolean = false
) : Parcelable {
    // Runtime state, not written to the parcel
    @IgnoredOnParcel
    var isPlaying = false
    @IgnoredOnParcel
    var isPlayPreparing = false
    @IgnoredOnParcel
    var progress = -1

    /**
     * True only for the six event constants; text, media, file, voice, null or unknown types all
     * give false.
     */
    val isSystem: Boolean
        get() = when (type) {
            INVITATION, REJOINING, LEAVING -> true
            DELETION, DEACTIVATION, ACTIVATION -> true
            else -> false
        }

    fun getChatCheckMarkResource(): Int {
        // Checks run in order, so isSent false shows the warning even when read or delivered is
        // set, and a null isSent or isReadByParticipants matches nothing.
        return when {
            isSent == false -> R.drawable.ic_resend_warning
            isReadByParticipants == true -> R.drawable.ic_read_colored_mark
            isDelivered -> R.drawable.ic_delivered_colored_mark
            isLoading -> R.drawable.ic_loading_clock_colored
            else -> R.drawable.ic_sent_colored_mark
        }
    }

    fun getMessageCheckMarkResource(): Int {
        // Unlike the chat variant, isSent is never checked, so a failed send falls through to the
        // later checks.
        return when {
            isReadByParticipants == true -> R.drawable.ic_two_check_marks
            isDelivered -> R.drawable.ic_two_check_marks_colored
            isLoading -> R.drawable.ic_loading_clock
            else -> R.drawable.ic_one_check_mark
        }
    }

    fun getSenderFirstName(context: Context): String {
        // Splits on runs of non-word characters, so "first-second third" gives "first"; a null
        // sender or name uses the resource string, but a name starting with a non-word character
        // gives an empty string.
        return sender?.name?.split(Regex("\\W+"))?.firstOrNull() ?: context.getString(R.string.not_applicable)
    }

    companion object {
        const val TEXT = "text"
        const val MEDIA = "media"
        const val FILE = "file"
        const val VOICE = "voice"

        const val INVITATION = "invitation"
        const val REJOINING = "rejoining"
        const val LEAVING = "leaving"
        const val DELETION = "deletion"
        const val DEACTIVATION = "deactivation"
        const val ACTIVATION = "activation"
    }
}
