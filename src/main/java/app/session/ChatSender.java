/*
 * Declares two suspend-style chat operations, both resolving through their continuation. One sends
 * a list of files of a single FileType along with an int and resolves with a Message. The other
 * creates a chat for a User and resolves with a Chat. The nested static helpers either fill the
 * int with 0 or forward straight to ChatProviderImpl.
 */
package app.session;

import com.evrono.infoapps.enums.FileType;
import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;

import java.io.File;
import java.time.LocalDateTime;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ChatSender {

    Object sendMedia(
            String str,
            String str2,
            String str3,
            List<? extends File> list,
            FileType fileType,
            int i,
            Continuation<? super Message> continuation
    );

    Object createChat(
            String str,
            String str2,
            User user,
            String str3,
            Continuation<? super Chat> continuation
    );


    // Static helpers that supply the default arguments of the interface methods
    public static final class ChatSenderKt {
        /**
         * Forwards its arguments unchanged to ChatProviderImpl.sendMessage, never going through
         * the ChatSender interface and passing no int argument.
         */
        public static Object sendMediaToChat(ChatProviderImpl provider, String chatId, String name, String description,
                                             List mediaList, FileType fileType, Continuation continuation) {
            return provider.sendMessage(chatId, name, description, mediaList, fileType, continuation);
        }

        public static Object sendMediaWithDefaults(ChatSender sender, String chatId, String name, String description,
                                                   List mediaList, FileType fileType, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
            // Fixes the int argument of sendMedia at 0, so a caller that needs another value must
            // call sendMedia directly.
            return sender.sendMedia(
                    chatId,
                    name,
                    description,
                    mediaList,
                    fileType,
                    0,
                    continuation
            );
        }

        /**
         * Also passes 0 as the int, placed after the send time, chat id, media list and file type,
         * to sendMessageMedia.
         */
        public static Object scheduleChatMedia(ChatProviderImpl provider, LocalDateTime sendAt, String chatId,
                                               List mediaList, FileType fileType, Continuation continuation) {
            return provider.sendMessageMedia(sendAt, chatId, mediaList, fileType, 0, continuation);
        }
    }
}
