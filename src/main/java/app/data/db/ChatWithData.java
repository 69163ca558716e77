/*
 * Bundles a chat with its most recent message, its participants and its user role links, giving
 * one value that compares and hashes as a whole. Only the chat is required; the last message and
 * both lists may be null.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChatWithData {
    public final ChatDb chat;
    public final MessageWithUser lastMessage;
    public final List<UserWithAvailableTime> participants;
    public final List<ChatUserRef> roles;

    public ChatWithData(ChatDb chat, MessageWithUser lastMessage, List<UserWithAvailableTime> participants, List<ChatUserRef> roles) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        this.chat = chat;
        this.lastMessage = lastMessage;
        this.participants = participants;
        this.roles = roles;
    }

    public final int hashCode() {
        // Nested values supply their own hashes; null parts count as 0, and list hashes depend on
        // element order.
        int hashCode = this.chat.hashCode() * 31;
        MessageWithUser messageWithUser = this.lastMessage;
        int hashCode2 = (hashCode + (messageWithUser == null ? 0 : messageWithUser.hashCode())) * 31;
        List<UserWithAvailableTime> participants = this.participants;
        int hashCode3 = (hashCode2 + (participants == null ? 0 : participants.hashCode())) * 31;
        List<ChatUserRef> roles = this.roles;
        return hashCode3 + (roles != null ? roles.hashCode() : 0);
    }

    public final String toString() {
        return "ChatWithData(chat=" + this.chat + ", lastMessage=" + this.lastMessage + ", participants=" + this.participants + ", roles=" + this.roles + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatWithData)) {
            return false;
        }
        ChatWithData await = (ChatWithData)other;
        // List equality goes element by element in order, so the same participants listed in
        // another order make two bundles unequal.
        return Intrinsics.areEqual(this.chat, await.chat)
                && Intrinsics.areEqual(this.lastMessage, await.lastMessage)
                && Intrinsics.areEqual(this.participants, await.participants)
                && Intrinsics.areEqual(this.roles, await.roles);
    }
}
