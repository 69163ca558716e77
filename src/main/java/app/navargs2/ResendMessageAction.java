/*
 * Confirm action for resending one message. Messages typed file, media or voice are rebuilt as an
 * UploadWorker job whose input names the recipient, attachment URLs, resend type, local ids and
 * duration. The fragment then observes that job's WorkInfo. All other messages, including those
 * with a null type, are resent by a view-model coroutine.
 */
package app.navargs2;

import android.content.Context;

import app.extensions.CommonExtensionsKt;
import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.services.UploadWorker;
import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public final class ResendMessageAction extends Lambda implements Function0 {

    public final Message message;
    public final MessagesFragment fragment;

    public ResendMessageAction(final Message message, final MessagesFragment fragment) {
        super(0);
        this.message = message;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final Message message = this.message;
        final String type = message.getType();
        final MessagesFragment fragment = this.fragment;
        Integer duration = null;
        // Messages with attachments are uploaded again through the upload worker
        if (type != null && (type.equals("file") || type.equals("media") || type.equals("voice"))) {
            final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UploadWorker.class);
            final HashMap<String, Object> map = new HashMap<>();
            final Chat chat = ((MessagesViewModel) fragment.getViewModel()).currentChat.getValue();
            final Boolean isLocal = chat != null ? Boolean.valueOf(chat.isLocal()) : null;
            // A loaded chat that is not local gets chat_id. With no chat or a local chat,
            // receiver_id is used instead, taken from the chat id argument or, when that is null
            // or empty, the user id. Example: a local chat with chatId "" and userId "u7" gives
            // receiver_id "u7".
            recipient: {
                if (isLocal != null) {
                    final Chat currentChat = ((MessagesViewModel) fragment.getViewModel()).currentChat.getValue();
                    if (!(currentChat != null && currentChat.isLocal())) {
                        map.put("chat_id", fragment.getArgs().chatId);
                        break recipient;
                    }
                }
                String receiverId = fragment.getArgs().chatId;
                if (receiverId == null || receiverId.length() == 0) {
                    receiverId = fragment.getArgs().userId;
                }
                map.put("receiver_id", receiverId);
            }
            final Content content = message.getContent();
            List<Attachment> attachments;
            final Collection collection;
            if (content != null && (attachments = content.getAttachments()) != null) {
                // The list is sized to the attachment count. Missing content or attachments end up
                // as an empty files array.
                final ArrayList<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachments, 10));
                collection = urls;
                for (final Attachment attachment : attachments) {
                    urls.add(attachment.getUrl());
                }
            } else {
                collection = null;
            }
            map.put("files", (String[]) (collection == null ? Collections.<String>emptyList() : collection).toArray(new String[0]));
            final String messageType = message.getType();
            // file maps to RESEND_FILE and voice to RESEND_VOICE. Anything else reaching here,
            // which can only be media, maps to RESEND_MEDIA.
            map.put("type",
                    "file".equals(messageType) ? "RESEND_FILE"
                    : "voice".equals(messageType) ? "RESEND_VOICE" : "RESEND_MEDIA");
            map.put("local_message_id", message.getId());
            map.put("local_chat_id", message.getChatId());
            final Content messageContent = message.getContent();
            if (messageContent != null) {
                final List<Attachment> messageAttachments = messageContent.getAttachments();
                if (messageAttachments != null) {
                    final Attachment attachment = CollectionsKt.firstOrNull(messageAttachments);
                    if (attachment != null) {
                        duration = attachment.getDuration();
                    }
                }
            }
            // Duration comes from the first attachment only. It is 0 when there is no attachment
            // or its duration is null.
            map.put("duration", CommonExtensionsKt.unboxOrZero(duration));
            // putAll takes only value types that Data supports, and build rejects input larger
            // than Data's size limit.
            final Data data = new Data.Builder().putAll(map).build();
            builder.setInputData(data);
            final OneTimeWorkRequest request = builder.build();
            final Context ctx = fragment.getContext();
            // Without a context, as once the fragment is detached, nothing is enqueued, yet invoke
            // still returns normally.
            if (ctx != null) {
                final WorkManager workManager = WorkManager.getInstance(ctx);
                workManager.enqueue(Collections.singletonList(request));
                // Progress is observed with the view's lifecycle owner, so the observer is dropped
                // when the fragment's view is destroyed.
                workManager.getWorkInfoByIdLiveData(request.getId()).observe(fragment.getViewLifecycleOwner(), fragment.getWorkObserver());
            }
            return Unit.INSTANCE;
        }
        final MessagesViewModel messagesViewModel = (MessagesViewModel) fragment.getViewModel();
        // Text messages skip the worker and are resent through resendTextMessage, launched with
        // BaseViewModel.launch.
        BaseViewModel.launch(messagesViewModel, (scope, continuation) -> ResendTextMessageKt.resendTextMessage(messagesViewModel, message, continuation));
        return Unit.INSTANCE;
    }
}
