/*
 * Dispatches five chat-level socket events with one listener class, choosing the branch by the
 * kind fixed at construction. Each branch pulls the first JSON object from the event arguments,
 * drops the event if there is none, logs it under the event's label, and launches a continuation
 * in the ChatSocketService lifecycle scope together with an error-handler singleton that logs
 * failures under the same label. Unlike ChatEventListener, the owner is always typed as a
 * ChatSocketService, so there is no cast and no disconnect branch.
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

public final class ChatInfoEventListener implements Emitter.Listener {
    /**
     * By log label: 0 owner changed, 1 chat info updated, 2 participant chat status updated, 3 new
     * chat; every other value, including out-of-range ones, handles message deletion.
     */
    public final int kind;
    public final ChatSocketService service;

    /**
     * The argument order is service then kind, the reverse of ChatEventListener's constructor.
     */
    public ChatInfoEventListener(ChatSocketService chatSocketService, int i) {
        kind = i;
        service = chatSocketService;
    }

    @Override
    public final void call(Object[] args) {
        // Local copy shadows the field so each branch uses the same reference.
        ChatSocketService service = this.service;
        switch (kind) {
            case 0: {
                int i6 = ChatSocketService.DEFAULT_VALUE;
                // Fails with an exception naming this$0 if the service was null at construction;
                // the check runs before any argument is read.
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json2 = CommonExtensionsKt.getFirstJSONObject(args);
                // No JSON object in args means the event is ignored without logging.
                if (json2 != null) {
                    Logger2.log(null, "onOwnerChanged = " + json2, null, 5);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(service);
                    // Owner-change work goes to ClearAssociationsCoroutine, paired with
                    // OwnerChangedErrorHandler.
                    ClearAssociationsCoroutine clearAssociationsCoroutine = new ClearAssociationsCoroutine(json2, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(lifecycleScope, OwnerChangedErrorHandler.INSTANCE, clearAssociationsCoroutine);
                }
                return;
            }
            case 1: {
                int i7 = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json2 = CommonExtensionsKt.getFirstJSONObject(args);
                if (json2 != null) {
                    Logger2.log(null, "onChatInfoUpdatedReceived = " + json2, null, 5);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(service);
                    // Chat-info updates run ChatInfoUpdatedTask with ChatInfoUpdatedHandler.
                    ChatInfoUpdatedTask task = new ChatInfoUpdatedTask(json2, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(lifecycleScope, ChatInfoUpdatedHandler.INSTANCE, task);
                }
                return;
            }
            case 2: {
                int i8 = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json5 = CommonExtensionsKt.getFirstJSONObject(args);
                if (json5 != null) {
                    Logger2.log(null, "onParticipantChatStatusUpdated = " + json5, null, 5);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(service);
                    // Status changes run ParticipantChatStatusContinuation, whose failures
                    // ParticipantStatusErrorHandler logs under "onParticipantChatStatusUpdated".
                    ParticipantChatStatusContinuation continuation = new ParticipantChatStatusContinuation(json5, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(lifecycleScope, ParticipantStatusErrorHandler.INSTANCE, continuation);
                }
                return;
            }
            case 3: {
                int i10 = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json3 = CommonExtensionsKt.getFirstJSONObject(args);
                if (json3 != null) {
                    Logger2.log(null, "onNewChatReceived = " + json3, null, 5);
                    LifecycleCoroutineScope so = LifecycleOwnerKt.getLifecycleScope(service);
                    // New chats run NewChatContinuation with NewChatErrorHandler.
                    NewChatContinuation task = new NewChatContinuation(json3, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(so, NewChatErrorHandler.INSTANCE, task);
                }
                return;
            }
            // Handles kind 4 and any unlisted value, e.g. a listener built with kind 9 also
            // processes message deletions.
            default: {
                int i13 = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json4 = CommonExtensionsKt.getFirstJSONObject(args);
                if (json4 != null) {
                    Logger2.log(null, "onMessageDeleted = " + json4, null, 5);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(service);
                    // Deletion work goes to MessageDeletedContinuation, logged on failure by
                    // MessageDeletedErrorHandler.
                    MessageDeletedContinuation messageDeleteTask = new MessageDeletedContinuation(json4, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(lifecycleScope, MessageDeletedErrorHandler.INSTANCE, messageDeleteTask);
                }
                return;
            }
        }
    }
}
