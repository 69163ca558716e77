package com.evrono.infoapps.ui.main.fullscreen_video;

import android.view.MotionEvent;

import app.ui.gesture.DoubleTapAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenDoubleTapListener extends DoubleTapAdapter {
    public final FullscreenVideoActivity activity;

    public FullscreenDoubleTapListener(FullscreenVideoActivity fullscreenVideoActivity) {
        this.activity = fullscreenVideoActivity;
    }

    /**
     * A double tap leaves fullscreen the same way a back press does. Returning true consumes the
     * event.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            this.activity.onBackPressed();
        }
        return true;
    }
}
