package com.evrono.infoapps.ui.views;

import ag.l_2;

import android.view.View;

import app.database.n_2;

import app.ui.layout.p_2;

/**
 * Click handler for the secondary action. The listener is read at click time; if none is set, the
 * click does nothing.
 */
public final class MessageInputSecondaryClick extends n_2 implements l_2 {
    public final MessageInputView inputView;

    @Override // ag.l_2
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        MessageInputView.MessageInputListener listener = this.inputView.getListener();
        if (listener != null) {
            listener.onSecondaryAction();
            return p_2.a;
        }
        return p_2.a;
    }

    public MessageInputSecondaryClick(MessageInputView messageInputView) {
        super(1);
        this.inputView = messageInputView;
    }
}
