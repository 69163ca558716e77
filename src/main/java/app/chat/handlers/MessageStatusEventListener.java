/*
 * Handles admin-change, voice-file-ready and new-message socket events plus one onChatMuted call,
 * with the branch chosen by the kind fixed at construction. Each JSON branch takes the first JSON
 * object from the arguments, drops the event if there is none, logs it, and launches its
 * continuation in the service's lifecycle scope with a matching error-handler singleton. Any other
 * kind hands the JSON, possibly null, to onChatMuted with false, while
 * ChatParticipantEventListener makes the same call with true.
 */
package app.chat.handlers;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.evrono.infoapps.services.ChatSocketService;

import app.extensions.CommonExtensionsKt;

import io.socket.emitter.Emitter;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import org.json.JSONObject;

public final class MessageStatusEventListener implements Emitter.Listener {
    /**
     * By log label: 0 admin changed, 1 voice file ready, 2 new message; any other value calls
     * onChatMuted with false.
     */
    public final int kind;
    public final ChatSocketService service;

    public MessageStatusEventListener(ChatSocketService chatSocketService, int i) {
        kind = i;
        service = chatSocketService;
    }

    @Override
    public final void call(Object[] args) {
        ChatSocketService service = this.service;
        switch (kind) {
            case 0: {
                int i4 = ChatSocketService.DEFAULT_VALUE;
                // Fails with an exception naming this$0 on a null service, before the arguments
                // are read.
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json2 = CommonExtensionsKt.getFirstJSONObject(args);
                // A missing JSON object means nothing is logged or launched.
                if (json2 != null) {
                    Logger2.log(null, "onAdminChanged = " + json2, null, 5);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
                    AdminChangedContinuation adminChangedContinuation = new AdminChangedContinuation(json2, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(scope, AdminChangedErrorHandler.INSTANCE, adminChangedContinuation);
                }
                return;
            }
            case 1: {
                int i4 = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json2 = CommonExtensionsKt.getFirstJSONObject(args);
                if (json2 != null) {
                    Logger2.log(null, "onVoiceFileIsReadyReceived = " + json2, null, 5);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(service);
                    // Voice-file work runs VoiceFileReadyContinuation under VoiceFileReadyHandler.
                    VoiceFileReadyContinuation fileReadyContinuation = new VoiceFileReadyContinuation(json2, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(lifecycleScope, VoiceFileReadyHandler.INSTANCE, fileReadyContinuation);
                }
                return;
            }
            case 2: {
                int i5 = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject fp = CommonExtensionsKt.getFirstJSONObject(args);
                if (fp != null) {
                    Logger2.log(null, "onNewMessageReceived = " + fp, null, 5);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(service);
                    // New messages run NewMessageContinuation, with failures logged by
                    // NewMessageErrorHandler under "onNewMessageReceived".
                    NewMessageContinuation continuation = new NewMessageContinuation(fp, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(lifecycleScope, NewMessageErrorHandler.INSTANCE, continuation);
                }
                return;
            }
            default: {
                int i6 = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // There is no null check here, and the call runs synchronously inside call rather
                // than in a coroutine.
                service.onChatMuted(CommonExtensionsKt.getFirstJSONObject(args), false);
                return;
            }
        }
    }
}
