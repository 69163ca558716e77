package app.chat;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.extensions.ImageLoadersKt;
import app.ui.base.BaseViewHolder;
import app.ui.binding.DateDividerBinding;
import app.ui.binding.MessageItemBinding;
import app.util.DateFormatter;
import app.ui.include.NewsFilterRadioButtonBinding;

import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.time.LocalDateTime;

/**
 * Holder for system messages: unread marker, date divider, participant avatar and system text.
 */
public final class MessageViewHolder3 extends BaseViewHolder {
    public final MessageItemBinding binding;

    @Override
    public final void bind(Object o) {
        Message item = (Message) o;
        RecyclerView.Adapter<?> adapter = this.getBindingAdapter();
        MessageAdapter messageAdapter = adapter instanceof MessageAdapter ? (MessageAdapter) adapter : null;
        // With no MessageAdapter attached, the draft value is taken as null.
        String str = messageAdapter != null ? messageAdapter.draft : null;
        MessageItemBinding itemBinding = this.binding;
        // The unread marker shows only above the message whose id the adapter holds.
        ((NewsFilterRadioButtonBinding) itemBinding.unread).getRootView().setVisibility(kotlin.jvm.internal.Intrinsics.areEqual(str, item.getId()) ? 0 : 8);

        TextView dateText = ((DateDividerBinding) itemBinding.dateDivider).news;
        LocalDateTime sentAt = item.getSentAt();
        // A missing sentAt sets the text to null, so a recycled holder does not keep an earlier
        // date.
        dateText.setText(sentAt != null ? DateFormatter.format(itemView.getContext(), sentAt) : null);

        Content content = item.getContent();
        User participant = null;
        if (content != null) {
            participant = content.getParticipant();
        }
        // The avatar is loaded only when the content has a participant. Otherwise the view keeps
        // the image this holder last showed.
        if (participant != null) {
            CircleImageView civAvatar = (CircleImageView) itemBinding.avatar;
            ImageLoadersKt.loadAvatar(civAvatar, participant.getAvatar(), participant.getName(), participant.getAvatarColor());
        }

        Content content1 = item.getContent();
        // Content is read again here, and null content sets the text to null.
        itemBinding.systemMessage.setText(content1 != null ? content1.getSystemMessage(itemView.getContext()) : null);
    }

    @Override
    public final void bindWithVisibility(Object o, Boolean param) {
        Message message = (Message) o;
        // The divider visibility is set here before the same message and param go to the base
        // class.
        boolean visible = kotlin.jvm.internal.Intrinsics.areEqual(param, Boolean.TRUE);
        ((DateDividerBinding) binding.dateDivider).getRoot().setVisibility(visible ? 0 : 8);
        super.bindWithVisibility(message, param);
    }

    public MessageViewHolder3(MessageItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
