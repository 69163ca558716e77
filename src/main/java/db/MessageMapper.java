/*
 * Two conversions share this class, chosen by kind. Kind 0 maps a Message model to a flat
 * MessageDb row and back; any other kind converts between LocalDateTime values and the server's
 * date text. The row stores the sender, text and content participant as plain fields, so toModel
 * can only restore id-only users and text-only content. MessageDetailsMapper fills in the rest.
 */
package db;

import app.util.DateFormatter;

import app.data.db.MessageDb;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class MessageMapper extends BaseMapper {
    // 0 maps messages, any other value maps server date strings
    public final int kind;

    @Override
    public final Object toModel(Object obj) {
        switch (this.kind) {
        case 0: {
            MessageDb messageDb = (MessageDb) obj;
            Intrinsics.checkNotNullParameter(messageDb, "outObject");
            String str = messageDb.messageId;
            String str2 = messageDb.chatId;
            String str3 = messageDb.type;
            String str4 = messageDb.senderId;
            // Sender and participant come back as placeholder Users holding only the id; the
            // content has the text but no attachments.
            return new Message(str, str2, str3, str4 != null ? new User(str4, null, null, null, null, false, null, null, false, false, false, true, false, null) : null, messageDb.isRead, messageDb.isReadByParticipants, messageDb.senderName, messageDb.sentAt, new Content(messageDb.text, null, messageDb.participantId != null ? new User(messageDb.participantId, null, null, null, null, false, null, null, false, false, false, true, false, null) : null), messageDb.isSent, messageDb.isDeleted, messageDb.isDelivered, messageDb.isLoading);
        }
        default: {
            String str5 = (String) obj;
            LocalDateTime localDateTime = null;
            if (str5 != null) {
                try {
                    // The text must match this pattern exactly, with three fraction digits and a
                    // literal Z. A value without milliseconds fails to parse, and the method
                    // returns null.
                    DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                    Intrinsics.checkNotNullExpressionValue(ofPattern, "ofPattern(SERVER_FORMAT, Locale.getDefault())");
                    LocalDateTime parse = LocalDateTime.parse(str5, ofPattern);
                    Intrinsics.checkNotNullExpressionValue(parse, "parse(date, serverDatePattern)");
                    // The parsed value is treated as UTC and passed to DateFormatter.convertZone
                    // with the system default zone as the target.
                    localDateTime = DateFormatter.convertZone(parse, ZoneOffset.UTC, ZoneId.systemDefault());
                } catch (Exception unused) {
                }
            }
            // Null input and a parse failure both give null, so callers cannot tell them apart.
            return localDateTime;
        }
        }
    }

    public MessageMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object toEntity(Object obj) {
        switch (this.kind) {
        case 0: {
        Message message = (Message) obj;
        Intrinsics.checkNotNullParameter(message, "inObject");
        String id = message.getId();
        String chatId = message.getChatId();
        String type = message.getType();
        User sender = message.getSender();
        String id2 = sender != null ? sender.getId() : null;
        Boolean isRead = message.isRead();
        Boolean isReadByParticipants = message.isReadByParticipants();
        String senderName = message.getSenderName();
        LocalDateTime sentAt = message.getSentAt();
        Content content = message.getContent();
        String text = content != null ? content.getText() : null;
        Boolean isSent = message.isSent();
        boolean isDeleted = message.isDeleted();
        Content content2 = message.getContent();
        User participant = content2 != null ? content2.getParticipant() : null;
        // Attachments inside the content are not stored in this row; MessageDetailsMapper keeps
        // them separately.
        return new MessageDb(id, chatId, type, id2, isRead, isReadByParticipants, senderName, sentAt, text, isSent, isDeleted, participant != null ? participant.getId() : null, message.isDelivered(), message.isLoading());
        }
        default: {
        LocalDateTime localDateTime = (LocalDateTime) obj;
        if (localDateTime != null) {
            // Formatting is left to DateFormatter.format; a null date gives null.
            return DateFormatter.format(localDateTime);
        }
        return null;
        }
        }
    }
}
