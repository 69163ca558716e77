package app.mapping;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.network.api.responses.AttachmentResponse;
import com.evrono.infoapps.network.api.responses.ContentResponse;
import com.evrono.infoapps.network.api.responses.UserResponse;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class ContentConverter extends BaseMapper {
    public final UserMapper userMapper = new UserMapper();
    public final db.UserMapper attachmentMapper = new db.UserMapper(1);

    @Override
    public final Object toDomain(Object o) {
        Content content = (Content) o;
        Intrinsics.checkNotNullParameter(content, "inObject");
        String text = content.getText();
        List<Attachment> attachments = content.getAttachments();
        UserResponse userResponse = null;
        List<AttachmentResponse> list = null;
        // A null attachment list or participant stays null instead of being passed to a mapper,
        // and the reverse direction keeps the same rule.
        if (attachments != null) {
            list = this.attachmentMapper.toDomainList(attachments);
        }
        User participant = content.getParticipant();
        if (participant != null) {
            // This direction calls userMapper.mapToDomain, and the reverse direction calls
            // userMapper.toResponse.
            userResponse = (UserResponse) this.userMapper.mapToDomain(participant);
        }
        return new ContentResponse(text, list, userResponse);
    }

    @Override
    public final Object toResponse(Object o) {
        ContentResponse contentResponse = (ContentResponse) o;
        Intrinsics.checkNotNullParameter(contentResponse, "outObject");
        String text = contentResponse.getText();
        List<AttachmentResponse> attachments = contentResponse.getAttachments();
        User user = null;
        List<Attachment> list = null;
        if (attachments != null) {
            list = this.attachmentMapper.toResponseList(attachments);
        }
        UserResponse participant = contentResponse.getParticipant();
        if (participant != null) {
            user = (User) this.userMapper.toResponse(participant);
        }
        return new Content(text, list, user);
    }
}
