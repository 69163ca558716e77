/*
 * Maps chat messages between the API response and the Message model, using the current user's id
 * given at construction. Unlike the sibling mappers, the type arguments put the model first. So
 * mapOut builds a Message from a response and mapIn builds a response from a Message. Dates go
 * through a date converter and content through a content converter, and null content stays null.
 */
package app.mapping;

import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.network.api.responses.ContentResponse;
import com.evrono.infoapps.network.api.responses.MessageResponse;

import java.time.LocalDateTime;
import java.util.Objects;

import mapper.BaseMapper;

public final class MessageMapper extends BaseMapper<Message, MessageResponse> {

    /**
     * Compared with the sender id in both directions to force the read flag to true for the user's
     * own messages.
     */
    public final String currentUserId;

    public final ContentConverter contentMapper;

    /**
     * Used only to convert sentAt between LocalDateTime and String, with its result cast to the
     * target type.
     */
    public final db.MessageMapper dateMapper;

    public MessageMapper(String currentUserId){
        this.currentUserId = currentUserId;
        contentMapper = new ContentConverter();
        dateMapper = new db.MessageMapper(1);
    }

    // The trailing mask and marker arguments select the constructors' default parameter values
    @Override
    public final Message mapOut(MessageResponse outObject) {
        // The sender becomes a User that carries only the id. Objects.equals also matches when
        // both ids are null, so a null currentUserId with a sender-less message reads as true. A
        // null isSent defaults to true, and a null isDelivered becomes false.
        return new Message(
            outObject.getId(),
            outObject.getChatId(),
            outObject.getType(),
            outObject.getSenderId() != null ? new User(outObject.getSenderId(),
                null, null, null, null, false, null,
                    null, false, false, false,
                    true, false, null) : null,
            Objects.equals(currentUserId, outObject.getSenderId()) ? Boolean.TRUE : outObject.isRead(),
            outObject.isReadByParticipants(),
            outObject.getSenderName(),
            (LocalDateTime) dateMapper.convertOut(outObject.getSentAt()),
            outObject.getContent() != null ? (Content) contentMapper.convertOut(outObject.getContent()) : null,
            outObject.isSent() != null ? outObject.isSent() : true,
            outObject.isDeleted(),
            Objects.equals(outObject.isDelivered(), Boolean.TRUE),
            false
        );
    }

    @Override
    public final MessageResponse mapIn(Message inObject) {
        // A null isSent turns into false here, whereas mapOut defaults a null to true. The read
        // flag uses the same current-user rule as mapOut.
        return new MessageResponse(
                inObject.getId(),
                inObject.getChatId(),
                inObject.getType(),
                inObject.getSender() != null ? inObject.getSender().getId() : null,
                Objects.equals(currentUserId, inObject.getSender() != null ? inObject.getSender().getId() : null)
                        ? Boolean.TRUE :
                inObject.isRead(),
                inObject.isReadByParticipants(),
                inObject.getSenderName(),
                (String) dateMapper.convertIn(inObject.getSentAt()),
                inObject.getContent() != null ? (ContentResponse) contentMapper.convertIn(inObject.getContent()) : null,
                Objects.equals(inObject.isSent(), Boolean.TRUE),
                inObject.isDeleted(),
                inObject.isDelivered()
        );
    }
}
