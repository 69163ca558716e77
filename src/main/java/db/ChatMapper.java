/*
 * Flattens a Chat model into one ChatDb row and back, keeping only the last message's id instead
 * of the message itself.
 */
package db;

import app.data.db.ChatDb;

import app.extensions.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.Message;

public final class ChatMapper extends BaseMapper {
    @Override
    public final Object toEntity(Object obj) {
        Chat chat = (Chat) obj;
        Intrinsics.checkNotNullParameter(chat, "inObject");
        Message lastMessage = chat.getLastMessage();
        // Only the last message's id is stored, and a chat without a last message stores null. The
        // unread count is passed through unboxOrZero before it reaches the row.
        return new ChatDb(chat.getId(), chat.getType(), chat.getName(), chat.getDescription(), lastMessage != null ? lastMessage.getId() : null, CommonExtensionsKt.unboxOrZero(chat.getUnreadMessagesCount()), chat.isMutedByParticipant(), chat.getLastReadTime(), chat.getAvatar(), chat.getAvatarColor(), chat.getOwnerId(), chat.isActive(), chat.isLocal(), chat.getCreatedAt());
    }

    @Override
    public final Object toModel(Object obj) {
        ChatDb chatDb = (ChatDb) obj;
        Intrinsics.checkNotNullParameter(chatDb, "outObject");
        String str = chatDb.chatId;
        String str2 = chatDb.type;
        String str3 = chatDb.name;
        String str4 = chatDb.description;
        String str5 = chatDb.lastMessageId;
        // The row holds no message body, so a non-null id becomes a placeholder Message with only
        // that id and every other field null or false; ChatDetailsMapper overwrites it when it has
        // the full message.
        return new Chat(str, str2, str3, str4, str5 != null ? new Message(str5, null, null, null, null, null, null, null, null, null, false, false, false) : null, chatDb.unreadMessagesCount, chatDb.isMutedByParticipant, chatDb.lastReadTime, null, chatDb.avatar, chatDb.avatarColor, chatDb.ownerId, chatDb.isActive, chatDb.isLocal, chatDb.createdAt);
    }
}
