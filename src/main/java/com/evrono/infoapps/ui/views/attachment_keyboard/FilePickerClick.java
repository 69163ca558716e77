package com.evrono.infoapps.ui.views.attachment_keyboard;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to onPdfRequested. The listener is read at click time; if none is set, the click
 * does nothing.
 */
public final class FilePickerClick extends Lambda implements Function1 {
    public final AttachmentKeyboard keyboard;

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        AttachmentKeyboard.PickerListener pickerListener = this.keyboard.getPickerListener();
        if (pickerListener != null) {
            pickerListener.onPdfRequested();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public FilePickerClick(AttachmentKeyboard attachmentKeyboard) {
        super(1);
        this.keyboard = attachmentKeyboard;
    }
}
