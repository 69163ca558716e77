/*
 * Click handler for the input's secondary button. It tells the view's current listener that the
 * attachment button was clicked.
 */
package com.evrono.infoapps.ui.views;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MessageInputSecondaryClick extends Lambda implements Function1 {
    public final MessageInputView inputView;

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The listener is read at click time, so one set after this handler was made is still
        // used; with none set, nothing happens.
        MessageInputView.Listener listener = this.inputView.getListener();
        if (listener != null) {
            listener.onAttachmentButtonClicked();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public MessageInputSecondaryClick(MessageInputView messageInputView) {
        super(1);
        this.inputView = messageInputView;
    }
}
