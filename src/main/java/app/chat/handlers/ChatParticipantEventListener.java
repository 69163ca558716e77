/*
 * Handles participant and chat-lifecycle socket events, picking a branch by the kind given at
 * construction. Kinds 0 to 2 extract the first JSON object from the arguments, ignore the event if
 * there is none, log it, and launch a matching continuation with its error-handler singleton in
 * the service's lifecycle scope. Any other kind passes the JSON straight to
 * ChatSocketService.onChatMuted with true, while MessageStatusEventListener's default branch makes
 * the same call with false.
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

public final class ChatParticipantEventListener implements Emitter.Listener {
    /**
     * By log label: 0 chat deleted, 1 participants updated, 2 participant chat settings updated;
     * any other value calls onChatMuted.
     */
    public final int kind;
    public final ChatSocketService service;

    public ChatParticipantEventListener(ChatSocketService chatSocketService, int i) {
        kind = i;
        service = chatSocketService;
    }

    @Override
    public final void call(Object[] args) {
        ChatSocketService service = this.service;
        switch (kind) {
            case 0: {
                int v = ChatSocketService.DEFAULT_VALUE;
                // Fails with an exception naming this$0 when the service is null, before parsing.
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json = CommonExtensionsKt.getFirstJSONObject(args);
                // Events without a JSON object are dropped without logging.
                if (json != null) {
                    Logger2.log(null, "onChatDeleted = " + json, null, 5);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
                    ChatDeletedContinuation deleteContinuation = new ChatDeletedContinuation(json, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(scope, ChatDeletedHandler.INSTANCE, deleteContinuation);
                }
                return;
            }
            case 1: {
                int v = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json = CommonExtensionsKt.getFirstJSONObject(args);
                if (json != null) {
                    Logger2.log(null, "onParticipantsUpdated = " + json, null, 5);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
                    // Participant-list changes run ParticipantsUpdatedContinuation under
                    // ParticipantsUpdatedErrorHandler.
                    ParticipantsUpdatedContinuation participantsUpdateContinuation = new ParticipantsUpdatedContinuation(json, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(scope, ParticipantsUpdatedErrorHandler.INSTANCE, participantsUpdateContinuation);
                }
                return;
            }
            case 2: {
                int v2 = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                JSONObject json2 = CommonExtensionsKt.getFirstJSONObject(args);
                if (json2 != null) {
                    Logger2.log(null, "onParticipantChatSettingsUpdated = " + json2, null, 5);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
                    // Settings changes run ParticipantChatSettingsContinuation under
                    // ParticipantSettingsErrorHandler.
                    ParticipantChatSettingsContinuation participantsSettings = new ParticipantChatSettingsContinuation(json2, service, null);
                    CommonExtensionsKt.launchWithErrorHandler(scope, ParticipantSettingsErrorHandler.INSTANCE, participantsSettings);
                }
                return;
            }
            default: {
                int v = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // This branch has no null check, so onChatMuted receives null when no JSON object
                // is found, and it runs directly inside call instead of in a launched coroutine.
                service.onChatMuted(CommonExtensionsKt.getFirstJSONObject(args), true);
                return;
            }
        }
    }
}
