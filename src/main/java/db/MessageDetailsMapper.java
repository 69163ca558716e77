/*
 * Maps a Message, with its sender, attachments and content participant, to a MessageWithUser
 * bundle and back. The message row goes to MessageMapper, users to UserMapper and attachments to
 * MessageAttachmentMapper. Before converting attachments, toEntity writes the message id into the
 * shared attachment mapper so that the attachment rows point at their message.
 */
package db;

import app.data.db.AttachmentDb;
import app.data.db.MessageDb;
import app.data.db.MessageWithUser;
import app.data.db.UserDb;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;

import java.util.List;

public final class MessageDetailsMapper extends BaseMapper {
    public final UserMapper userMapper = new UserMapper(0);
    public final MessageMapper messageMapper = new MessageMapper(0);
    /**
     * Built with the int constructor, so it starts in attachment mode with an empty message id,
     * which toEntity overwrites on every call.
     */
    public final MessageAttachmentMapper attachmentMapper = new MessageAttachmentMapper(0);

    @Override
    public final Object toEntity(Object obj) {
        Message message = (Message) obj;
        Intrinsics.checkNotNullParameter(message, "inObject");
        String id = message.getId();
        MessageAttachmentMapper messageAttachmentMapper = this.attachmentMapper;
        messageAttachmentMapper.getClass();
        // A message with a null id fails here, before anything is mapped.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        messageAttachmentMapper.messageId = id;
        MessageDb messageDb = (MessageDb) this.messageMapper.toEntity(message);
        User sender = message.getSender();
        UserDb userDb = sender != null ? (UserDb) this.userMapper.toEntity(sender) : null;
        Content content = message.getContent();
        List<Attachment> attachments;
        // The participant slot is left null on the way in. Attachments are null when the content
        // or its attachment list is missing.
        return new MessageWithUser(messageDb, userDb, null, content != null && (attachments = content.getAttachments()) != null ? this.attachmentMapper.convertListIn(attachments) : null);
    }

    @Override
    public final Object toModel(Object obj) {
        MessageWithUser messageWithUser = (MessageWithUser) obj;
        Intrinsics.checkNotNullParameter(messageWithUser, "outObject");
        BaseMapper messageMapper = this.messageMapper;
        MessageDb messageDb = messageWithUser.message;
        Message message = (Message) messageMapper.convertOut(messageDb);
        BaseMapper userMapper = this.userMapper;
        UserDb userDb = messageWithUser.sender;
        message.setSender(userDb != null ? (User) userMapper.convertOut(userDb) : null);
        String str = messageDb.text;
        List<AttachmentDb> list = messageWithUser.attachments;
        List convertAllToModels = list != null ? this.attachmentMapper.convertListOut(list) : null;
        UserDb userDb2 = messageWithUser.participant;
        // Content is rebuilt from the row's text, the mapped attachments and the full participant
        // user, and replaces whatever content the message mapper produced.
        message.setContent(new Content(str, convertAllToModels, userDb2 != null ? (User) userMapper.convertOut(userDb2) : null));
        return message;
    }
}
