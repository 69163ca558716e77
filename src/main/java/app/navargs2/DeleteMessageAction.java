/*
 * Confirmation callback that deletes one message. If the socket service reports a connection, a
 * delete_message event carrying the ids is emitted first. The view-model deletion is then launched
 * in every case, and if the deleted message was playing, the player is stopped. Any throwable,
 * including the checked one from JSONObject, is rethrown unchanged through sneakyThrow.
 */
package app.navargs2;

import app.chat.handlers.MessageAckListener;
import app.integration.PlayerManager;
import app.network.NetworkModule;
import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.network.api.requests.chat_requests.ChatMessageId;
import com.evrono.infoapps.services.ChatSocketService;
import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;
import io.socket.client.Socket;
import logging.Logger2;

public final class DeleteMessageAction extends Lambda implements Function0 {

    public final MessagesFragment fragment;
    public final Message message;

    public DeleteMessageAction(final Message message, final MessagesFragment fragment) {
        super(0);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        try {
            final MessagesFragment fragment = this.fragment;
            final ChatSocketService service = fragment.getService();
            final boolean connected = service.isConnected();
            final Message message = this.message;
            if (connected) {
                // Tell the server over the socket that the message was deleted
                final ChatSocketService socketService = fragment.getService();
                // The payload holds only the chat id and message id. It is serialized by the
                // shared adapter and reparsed so it can be emitted as a JSONObject.
                final ChatMessageId messageId = new ChatMessageId(message.getChatId(), message.getId());
                final String json = NetworkModule.mapper.adapter(ChatMessageId.class).toJson(messageId);
                final JSONObject object = new JSONObject(json);
                Logger2.log(null, "deleteMessage = " + object, null, 5);
                final Socket socket = socketService.getSocket();
                if (socket != null) {
                    final JSONObject[] objects = {object};
                    // MessageAckListener gets the socket service and this message, and serves as
                    // the acknowledgement callback for the emit.
                    final MessageAckListener ackListener = new MessageAckListener(socketService, message);
                    socket.emit("delete_message", objects, ackListener);
                }
            }
            final MessagesViewModel messagesViewModel = (MessagesViewModel) fragment.getViewModel();
            BaseViewModel.launch(messagesViewModel, (scope, continuation) -> DeleteMessageKt.deleteMessage(messagesViewModel, message, continuation));
            // Only a playing message touches the player. The player is stopped, its row is redrawn
            // with position -1, and then the playing index is cleared. The redraw must come before
            // the clear because it reads the index being cleared.
            if (message.isPlaying()) {
                final PlayerManager player = fragment.getAudioPlayer();
                if (player != null) {
                    player.stop();
                }
                fragment.updatePlaybackState(fragment.getPlayingIndex(), -1, Boolean.FALSE, false);
                fragment.setPlayingIndex(-1);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is, neither
        // wrapped nor converted. The RuntimeException return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }
}
