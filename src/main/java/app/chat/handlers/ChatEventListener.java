/*
 * Routes several Socket.IO events through one listener type, with the kind fixed at construction
 * choosing the branch that call runs. Kinds 0 to 5 treat owner as a ChatSocketService: they take
 * the first JSON object from the event arguments, log it, and launch a matching continuation in
 * the service's lifecycle scope, paired with a dedicated error-handler singleton. Any other kind
 * treats owner as the socket URL string and only logs the disconnect arguments. Kind and owner
 * must be matched by the caller, since a mismatch makes the cast in call throw ClassCastException.
 */
package app.chat.handlers;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.evrono.infoapps.services.ChatSocketService;
import com.evrono.infoapps.services.SocketService;

import app.extensions.CommonExtensionsKt;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import org.json.JSONObject;

public final class ChatEventListener implements Emitter.Listener {
    /**
     * By log label: 0 leave chat, 1 available time changed, 2 chat settings updated, 3 participant
     * deleted, 4 messages read, 5 message delivered, and any other value disconnect logging.
     */
    public final int kind;
    /**
     * Holds the ChatSocketService for kinds 0 to 5 or the socket URL String for any other kind;
     * its runtime type must agree with kind.
     */
    public final Object owner;

    public ChatEventListener(int i, Object obj) {
        kind = i;
        owner = obj;
    }

    /**
     * Runs once per emitted event with the raw arguments; every branch returns nothing, so its
     * only effects are a log line and, in most branches, launched work.
     */
    @Override
    public final void call(Object[] args) {
        switch (kind) {
            case 0: {
                // A listener built with a String owner but kind 0 throws ClassCastException here.
                ChatSocketService service = (ChatSocketService) owner;
                int v = ChatSocketService.DEFAULT_VALUE;
                // Fails with an exception naming this$0 when owner is null, before any argument is
                // read.
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json = CommonExtensionsKt.getFirstJSONObject(args);
                // When the arguments yield no JSON object the event is dropped silently, with
                // nothing logged or launched.
                if (json != null) {
                    Logger2.log(null, "onLeaveChat = " + json, null, 5);
                    // The lifecycle scope of the service is cancelled when the service is
                    // destroyed, which cancels the launched work with it.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
                    // Captures the event JSON and the service for the coroutine body.
                    LeaveChatContinuation cont = new LeaveChatContinuation(json, service, null);
                    // Every other JSON branch below repeats this log, scope, continuation and
                    // handler sequence with its own types.
                    CommonExtensionsKt.launchWithErrorHandler(scope, LeaveChatHandler.INSTANCE, cont);
                }
                return;
            }
            case 1: {
                ChatSocketService service = (ChatSocketService) owner;
                int v = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json2 = CommonExtensionsKt.getFirstJSONObject(args);
                // Same sequence as kind 0, with failures logged under "onAvailableTimeChanged" by
                // AvailableTimeErrorHandler.
                if (json2 != null) {
                    Logger2.log(null, "onAvailableTimeChanged = " + json2, null, 5);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
                    AvailableTimeChangedContinuation task = new AvailableTimeChangedContinuation(json2, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(scope, AvailableTimeErrorHandler.INSTANCE, task);
                }
                return;
            }
            case 2: {
                ChatSocketService service3 = (ChatSocketService) owner;
                int a = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service3, "this$0");
                JSONObject json3 = CommonExtensionsKt.getFirstJSONObject(args);
                // Settings updates go to ChatSettingsUpdateTask, paired with
                // ChatSettingsUpdatedHandler.
                if (json3 != null) {
                    Logger2.log(null, "onChatSettingsUpdated = " + json3, null, 5);
                    LifecycleCoroutineScope scope2 = LifecycleOwnerKt.getLifecycleScope(service3);
                    ChatSettingsUpdateTask cont = new ChatSettingsUpdateTask(json3, service3, null);
                    CommonExtensionsKt.launchWithErrorHandler(scope2, ChatSettingsUpdatedHandler.INSTANCE, cont);
                }
                return;
            }
            case 3: {
                ChatSocketService service = (ChatSocketService) owner;
                int v = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json4 = CommonExtensionsKt.getFirstJSONObject(args);
                // Participant removal uses ParticipantDeleteContinuation and
                // ParticipantDeleteErrorHandler.
                if (json4 != null) {
                    Logger2.log(null, "onParticipantDelete = " + json4, null, 5);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
                    ParticipantDeleteContinuation cont = new ParticipantDeleteContinuation(json4, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(scope, ParticipantDeleteErrorHandler.INSTANCE, cont);
                }
                return;
            }
            case 4: {
                ChatSocketService service4 = (ChatSocketService) owner;
                int w = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service4, "this$0");
                JSONObject json5 = CommonExtensionsKt.getFirstJSONObject(args);
                // Read receipts use MessagesReadContinuation, whose failures
                // MessagesReadErrorHandler logs under "onMessagesRead".
                if (json5 != null) {
                    Logger2.log(null, "onMessagesRead = " + json5, null, 5);
                    LifecycleCoroutineScope scope4 = LifecycleOwnerKt.getLifecycleScope(service4);
                    MessagesReadContinuation task4 = new MessagesReadContinuation(json5, service4, null);
                    CommonExtensionsKt.launchWithErrorHandler(scope4, MessagesReadErrorHandler.INSTANCE, task4);
                }
                return;
            }
            case 5: {
                ChatSocketService service = (ChatSocketService) owner;
                int v = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json6 = CommonExtensionsKt.getFirstJSONObject(args);
                // Delivery notices use MessageDeliveredContinuation with
                // MessageDeliveredErrorHandler.
                if (json6 != null) {
                    Logger2.log(null, "onMessageDelivered = " + json6, null, 5);
                    LifecycleCoroutineScope ls = LifecycleOwnerKt.getLifecycleScope(service);
                    MessageDeliveredContinuation cont6 = new MessageDeliveredContinuation(json6, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(ls, MessageDeliveredErrorHandler.INSTANCE, cont6);
                }
                return;
            }
            // Reached for any kind outside 0 to 5, e.g. a listener built with kind 6 or -1.
            default: {
                // Here owner must be the URL, so a ChatSocketService owner throws
                // ClassCastException.
                String sk = (String) owner;
                Intrinsics.checkNotNullParameter(sk, "$socketUrl");
                // Prints all arguments, e.g. args {"closed"} logs "disconnect : [closed] url = "
                // followed by the URL; it uses the tag "SocketService" and flag 4, unlike the null
                // tag and 5 of the other branches.
                Logger2.log("SocketService", "disconnect : " + Arrays.toString(args) + " url = " + sk, null, 4);
                return;
            }
        }
    }
}
