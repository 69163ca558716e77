package app.mapping;

import android.graphics.Color;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.network.api.responses.ChatResponse;
import com.evrono.infoapps.network.api.responses.MessageResponse;
import com.evrono.infoapps.network.api.responses.UserResponse;


import java.time.LocalDateTime;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

import logging.Logger2;

public final class ChatConverter extends BaseMapper {
    public final MessageMapper messageMapper;
    public final UserMapper userMapper = new UserMapper();
    public final db.MessageMapper dateTimeMapper = new db.MessageMapper(1);

    /**
     * The string argument is used only to build messageMapper.
     */
    public ChatConverter(String str) {
        this.messageMapper = new MessageMapper(str);
    }

    @Override
    public final Object toDomain(Object o) {
        MessageResponse messageResponse;
        // The input here is the model and the output is ChatResponse, so the direction is the
        // opposite of what the method name suggests.
        Chat chat = (Chat) o;
        Intrinsics.checkNotNullParameter(chat, "inObject");
        String id = chat.getId();
        String type = chat.getType();
        String name = chat.getName();
        String description = chat.getDescription();
        Message lastMessage = chat.getLastMessage();
        // When the last message is absent it stays null rather than going through the mapper.
        // Participants are handled the same way below.
        if (lastMessage != null) {
            messageResponse = (MessageResponse) this.messageMapper.toDomain(lastMessage);
        } else {
            messageResponse = null;
        }
        Integer unreadMessagesCount = chat.getUnreadMessagesCount();
        Boolean isMutedByParticipant = chat.isMutedByParticipant();
        // The result is cast to String when ChatResponse is built. createdAt goes through the same
        // mapper and the same cast.
        Object entity = this.dateTimeMapper.toDomain(chat.getLastReadTime());
        List list;
        List<User> participants = chat.getParticipants();
        if (participants != null) {
            list = this.userMapper.toDomainList(participants);
        } else {
            list = null;
        }
        String avatar = chat.getAvatar();
        Integer avatarColor = chat.getAvatarColor();
        String str = null;
        if (avatarColor != null) {
            // Drop the alpha byte of the ARGB color
            String hexString = Integer.toHexString(avatarColor.intValue());
            Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(this)");
            // toHexString of 0xFF3366CC gives "ff3366cc", and dropping the first two characters
            // leaves "3366cc".
            String substring = hexString.substring(2);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            str = substring;
        }
        return new ChatResponse(id, type, name, description, messageResponse, unreadMessagesCount, isMutedByParticipant, (String) entity, list, avatar, str, chat.getOwnerId(), chat.isActive(), (String) this.dateTimeMapper.toDomain(chat.getCreatedAt()));
    }

    @Override
    public final Object toResponse(Object o) {
        ChatResponse chatResponse = (ChatResponse) o;
        Intrinsics.checkNotNullParameter(chatResponse, "outObject");
        String id = chatResponse.getId();
        String type = chatResponse.getType();
        String name = chatResponse.getName();
        String description = chatResponse.getDescription();
        MessageResponse lastMessage = chatResponse.getLastMessage();
        Message message = null;
        if (lastMessage != null) {
            message = (Message) this.messageMapper.toResponse(lastMessage);
        }
        Integer unreadMessagesCount = chatResponse.getUnreadMessagesCount();
        Boolean isMutedByParticipant = chatResponse.isMutedByParticipant();
        Object model = this.dateTimeMapper.toResponse(chatResponse.getLastReadTime());
        List list2;
        List<UserResponse> participants = chatResponse.getParticipants();
        if (participants != null) {
            list2 = this.userMapper.toResponseList(participants);
        } else {
            list2 = null;
        }
        String avatar = chatResponse.getAvatar();
        String avatarPath;
        if (avatar != null) {
            // normalize runs only on a non-null avatar, and a null avatar stays null.
            avatarPath = Logger2.normalize(avatar);
        } else {
            avatarPath = null;
        }
        String avatarColor = chatResponse.getAvatarColor();
        Integer num = null;
        if (avatarColor != null) {
            // Six hex digits parse as an opaque color, so "3366cc" becomes 0xFF3366CC again.
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, and
            // nothing here catches it.
            String concat = "#".concat(avatarColor);
            num = Integer.valueOf(Color.parseColor(concat));
        }
        String ownerId = chatResponse.getOwnerId();
        // areEqual against TRUE turns a null isActive into false. The literal false after it is
        // not read from the response.
        return new Chat(id, type, name, description, message, unreadMessagesCount, isMutedByParticipant, (LocalDateTime) model, list2, avatarPath, num, ownerId, Intrinsics.areEqual(chatResponse.isActive(), Boolean.TRUE), false, (LocalDateTime) this.dateTimeMapper.toResponse(chatResponse.getCreatedAt()));
    }
}
