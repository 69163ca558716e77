/*
 * Acknowledgement callback for a sent message that holds the service and the Message. When the
 * server's reply carries a JSON object, it logs the reply and launches DeleteMessageContinuation
 * with the JSON, service and message, paired with DeleteMessageErrorHandler.
 */
package app.chat.handlers;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.services.ChatSocketService;

import app.extensions.CommonExtensionsKt;

import io.socket.client.Ack;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import org.json.JSONObject;

public final class MessageAckListener implements Ack {
    public final ChatSocketService service;
    public final Message message;

    public MessageAckListener(ChatSocketService chatSocketService, Message message) {
        this.service = chatSocketService;
        this.message = message;
    }

    @Override
    public final void call(Object[] args) {
        int i = ChatSocketService.DEFAULT_VALUE;
        ChatSocketService service = this.service;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Message message = this.message;
        Intrinsics.checkNotNullParameter(message, "$message");
        JSONObject json = CommonExtensionsKt.getFirstJSONObject(args);
        // A reply with no JSON object ends the callback without logging.
        if (json == null) return;
        Logger2.log(null, "ack = " + args[0], null, 5);
        LifecycleCoroutineScope jobs = LifecycleOwnerKt.getLifecycleScope(service);
        // Unlike the event continuations, this one also captures the original Message.
        DeleteMessageContinuation jobsAsync = new DeleteMessageContinuation(json, service, message, null);
        CommonExtensionsKt.launchWithErrorHandler(jobs, DeleteMessageErrorHandler.INSTANCE, jobsAsync);
    }
}
