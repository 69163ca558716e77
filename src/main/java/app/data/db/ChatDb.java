/*
 * Immutable chat row holding identity, display data (name, description, avatar and colour),
 * ownership, read state (last message, unread count, last read time, mute flag) and the active and
 * local flags. equals, hashCode and toString each cover all fourteen fields in the same sequence,
 * from chatId to createdAt. Any changed field therefore makes two snapshots unequal, even when
 * only the unread count differs.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

public final class ChatDb {
    public final String avatar;
    public final Integer avatarColor;
    public final LocalDateTime createdAt;
    public final String description;
    public final boolean isActive;
    public final boolean isLocal;
    /**
     * Boxed and nullable; null equals only null and hashes as 0.
     */
    public final Boolean isMutedByParticipant;
    public final String lastMessageId;
    public final LocalDateTime lastReadTime;
    public final String name;
    public final String ownerId;
    /**
     * Primitive count, compared with == and added into the hash directly, so a count of 0 adds
     * nothing at its step.
     */
    public final int unreadMessagesCount;
    public final String type;
    public final String chatId;

    /**
     * Only chatId is checked and throws at construction when null; every other reference may be
     * null and is treated as 0 in the hash.
     */
    public ChatDb(String chatId, String type, String name, String description, String lastMessageId, int unreadMessagesCount, Boolean isMutedByParticipant, LocalDateTime lastReadTime, String avatar, Integer avatarColor, String ownerId, boolean isActive, boolean isLocal, LocalDateTime createdAt) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.chatId = chatId;
        this.type = type;
        this.name = name;
        this.description = description;
        this.lastMessageId = lastMessageId;
        this.unreadMessagesCount = unreadMessagesCount;
        this.isMutedByParticipant = isMutedByParticipant;
        this.lastReadTime = lastReadTime;
        this.avatar = avatar;
        this.avatarColor = avatarColor;
        this.ownerId = ownerId;
        this.isActive = isActive;
        this.isLocal = isLocal;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatDb)) {
            return false;
        }
        ChatDb await = (ChatDb)other;
        // The && chain stops at the first differing field; LocalDateTime fields compare by their
        // full date-time value.
        return Intrinsics.areEqual(this.chatId, await.chatId)
                && Intrinsics.areEqual(this.type, await.type)
                && Intrinsics.areEqual(this.name, await.name)
                && Intrinsics.areEqual(this.description, await.description)
                && Intrinsics.areEqual(this.lastMessageId, await.lastMessageId)
                && this.unreadMessagesCount == await.unreadMessagesCount
                && Intrinsics.areEqual(this.isMutedByParticipant, await.isMutedByParticipant)
                && Intrinsics.areEqual(this.lastReadTime, await.lastReadTime)
                && Intrinsics.areEqual(this.avatar, await.avatar)
                && Intrinsics.areEqual(this.avatarColor, await.avatarColor)
                && Intrinsics.areEqual(this.ownerId, await.ownerId)
                && this.isActive == await.isActive
                && this.isLocal == await.isLocal
                && Intrinsics.areEqual(this.createdAt, await.createdAt);
    }

    @Override
    public final int hashCode() {
        // Seeds the fold with chatId's hash, which needs no null check because the constructor
        // rejects null.
        int i = this.chatId.hashCode() * 31;
        int createdAtHash = 0;
        String type = this.type;
        int hashCode = (i + (type == null ? 0 : type.hashCode())) * 31;
        String name = this.name;
        int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        String description = this.description;
        int hashCode3 = (hashCode2 + (description == null ? 0 : description.hashCode())) * 31;
        String lastMessageId = this.lastMessageId;
        // lastMessageId is folded in, and unreadMessagesCount is then added as a raw int before
        // the next multiply.
        int hashCode4 = (((hashCode3 + (lastMessageId == null ? 0 : lastMessageId.hashCode())) * 31) + this.unreadMessagesCount) * 31;
        Boolean muted = this.isMutedByParticipant;
        int hashCode5 = (hashCode4 + (muted == null ? 0 : muted.hashCode())) * 31;
        LocalDateTime lastReadTime = this.lastReadTime;
        int hashCode6 = (hashCode5 + (lastReadTime == null ? 0 : lastReadTime.hashCode())) * 31;
        String avatar = this.avatar;
        int hashCode7 = (hashCode6 + (avatar == null ? 0 : avatar.hashCode())) * 31;
        Integer avatarColor = this.avatarColor;
        int hashCode8 = (hashCode7 + (avatarColor == null ? 0 : avatarColor.hashCode())) * 31;
        String ownerId = this.ownerId;
        int hashCode9 = (hashCode8 + (ownerId == null ? 0 : ownerId.hashCode())) * 31;
        // Each boolean contributes 1 for true and 0 for false, followed by a multiply by 31.
        int activeHash = this.isActive ? 1 : 0;
        int withActive = (hashCode9 + activeHash) * 31;
        int localHash = this.isLocal ? 1 : 0;
        int withLocal = (withActive + localHash) * 31;
        LocalDateTime createdAt = this.createdAt;
        if (createdAt != null) {
            createdAtHash = createdAt.hashCode();
        }
        // createdAtHash stays 0 for a null createdAt and is added without a further multiply.
        // Example: with every other field null, 0 or false, the result is chatId's hash times 31
        // to the 13th power, wrapping on int overflow.
        return withLocal + createdAtHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatDb(chatId=");
        sb.append(this.chatId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", lastMessageId=");
        sb.append(this.lastMessageId);
        sb.append(", unreadMessagesCount=");
        sb.append(this.unreadMessagesCount);
        sb.append(", isMutedByParticipant=");
        sb.append(this.isMutedByParticipant);
        sb.append(", lastReadTime=");
        sb.append(this.lastReadTime);
        sb.append(", avatar=");
        sb.append(this.avatar);
        sb.append(", avatarColor=");
        sb.append(this.avatarColor);
        sb.append(", ownerId=");
        sb.append(this.ownerId);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(", isLocal=");
        sb.append(this.isLocal);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(')');
        return sb.toString();
    }
}
