/*
 * Binds one chat to a list row. The avatar call depends on whether the chat is individual. The
 * preview text and date come from the last message. The unread badge and the check mark follow
 * from the unread count and the last message's sender. A tap reports the row's current adapter
 * position to the item listener.
 */
package app.chat2

import android.net.Uri
import android.view.View
import app.extensions.loadAvatar
import app.extensions.loadImageWithDefaults
import app.extensions.setOnDebouncedClickListener
import app.swipe.ChatItemListener
import app.ui.base.BaseViewHolder
import app.util.DateFormatter
import binding.ItemChatBinding
import com.evrono.infoapps.models.Chat
import com.evrono.ka802800048782.R
import java.time.LocalDate

/**
 * A chat of the chat list: avatar, name, the last message with its time (the date when it is not
 * from today), and either the unread count or, for the user's own last message, its check mark.
 */
class ChatViewHolder(
    val binding: ItemChatBinding,
    private val listener: ChatItemListener,
    private val currentUserId: String?
) : BaseViewHolder<Chat>(binding.root) {

    override fun bind(item: Chat) {
        val context = itemView.context
        // Individual chats draw the avatar from the name and colour. Group chats load the URL with
        // the group placeholder, and the true argument skips the cache.
        if (item.isIndividual) {
            binding.civAvatar.loadAvatar(item.avatar, item.name, item.avatarColor)
        } else {
            binding.civAvatar.loadImageWithDefaults(item.avatar?.let { Uri.parse(it) }, R.drawable.ic_group_placeholder, true)
        }
        binding.tvName.text = item.name ?: context.getString(R.string.not_applicable)
        val message = item.lastMessage
        // The branches are checked in order: deleted, text, voice, no attachments, attachment. So
        // a deleted message with text still shows the deleted label, and a voice message with text
        // shows its text.
        binding.tvLastMessage.text = when {
            message == null -> ""
            message.isDeleted -> context.getString(R.string.messenger_message_deleted)
            !message.content?.text.isNullOrEmpty() -> message.content?.text
            message.type == com.evrono.infoapps.models.Message.VOICE -> context.getString(R.string.messenger_voice_message)
            message.content?.attachments.isNullOrEmpty() -> ""
            else -> context.getString(R.string.messenger_attachment)
        }
        // A message sent today, for example at 09:15, shows only its time. A message from
        // yesterday shows its date.
        binding.tvDate.text = message?.sentAt?.let {
            if (it.toLocalDate() == LocalDate.now()) DateFormatter.formatTime(context, it)
            else DateFormatter.formatDate(context, it)
        } ?: ""
        // A null count counts as zero, which hides the badge.
        val unread = item.unreadMessagesCount ?: 0
        binding.tvUnreadCounter.visibility = if (unread > 0) View.VISIBLE else View.GONE
        binding.tvUnreadCounter.text = unread.toString()
        // The check mark appears only for the current user's last message, and only when nothing
        // is unread.
        val isOwn = message != null && message.sender?.id == currentUserId && unread == 0
        binding.ivCheckMark.visibility = if (isOwn) View.VISIBLE else View.GONE
        // isOwn already implies that message is non-null here.
        if (isOwn) binding.ivCheckMark.setImageResource(message!!.getChatCheckMarkResource())
        // The position is read when the click happens. A value of -1 means the row has no adapter
        // position, so the click is dropped.
        itemView.setOnDebouncedClickListener {
            if (bindingAdapterPosition != -1) listener.onItemClick(bindingAdapterPosition)
        }
    }
}
