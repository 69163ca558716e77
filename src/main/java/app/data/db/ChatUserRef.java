/*
 * Immutable link between a chat and a user, recording whether the user is an admin and whether the
 * link is active. The two ids are required, and all four fields take part in equality and hashing.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import strings.ArgsStringBuilder;

import util.HashMixer;

public final class ChatUserRef {
    public final String chatId;
    public final boolean isActive;
    public final boolean isAdmin;
    public final String userId;

    public ChatUserRef(String chatId, String userId, boolean isAdmin, boolean isActive) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.chatId = chatId;
        this.userId = userId;
        this.isAdmin = isAdmin;
        this.isActive = isActive;
    }

    public final int hashCode() {
        // userId is mixed onto chatId's hash times 31, then isAdmin and isActive each add 1 or 0
        // with a multiply by 31 between them. Admin-only and active-only links therefore hash
        // differently: (C + 1) * 31 versus C * 31 + 1.
        return (((HashMixer.combine(this.userId, this.chatId.hashCode() * 31, 31) + (this.isAdmin ? 1 : 0)) * 31) + (this.isActive ? 1 : 0));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatUserRef(chatId=");
        sb.append(this.chatId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", isAdmin=");
        sb.append(this.isAdmin);
        sb.append(", isActive=");
        // The last field and the closing parenthesis go to ArgsStringBuilder.finish, whose return
        // value is the result.
        return ArgsStringBuilder.finish(sb, this.isActive, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatUserRef)) {
            return false;
        }
        ChatUserRef await = (ChatUserRef)other;
        return Intrinsics.areEqual(this.chatId, await.chatId)
                && Intrinsics.areEqual(this.userId, await.userId)
                && this.isAdmin == await.isAdmin
                && this.isActive == await.isActive;
    }
}
