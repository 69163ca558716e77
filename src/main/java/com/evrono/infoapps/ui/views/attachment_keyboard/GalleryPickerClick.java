package com.evrono.infoapps.ui.views.attachment_keyboard;

import ag.l_2;

import android.view.View;

import app.database.n_2;

import app.ui.layout.p_2;

/**
 * Forwards a click to onGalleryClicked. The listener is read at click time; if none is set, the
 * click does nothing.
 */
public final class GalleryPickerClick extends n_2 implements l_2 {
    public final AttachmentKeyboard keyboard;

    @Override // ag.l_2
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        AttachmentKeyboard.PickerListener pickerListener = this.keyboard.getPickerListener();
        if (pickerListener != null) {
            pickerListener.onGalleryClicked();
            return p_2.a;
        }
        return p_2.a;
    }

    public GalleryPickerClick(AttachmentKeyboard attachmentKeyboard) {
        super(1);
        this.keyboard = attachmentKeyboard;
    }
}
