package com.evrono.infoapps.ui.main.messenger.image_preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Retry action for the image preview. It starts the image download again on the same fragment.
 */
public final class DownloadRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final ImagePreviewFragment $this_with;

    public DownloadRetryAction(ImagePreviewFragment imagePreviewFragment) {
        super(0);
        this.$this_with = imagePreviewFragment;
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {
        this.$this_with.downloadImage();
    }
}
