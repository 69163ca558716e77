/*
 * Switches the player to fullscreen and opens the fullscreen video screen when a double tap
 * finishes.
 */
package com.evrono.infoapps.ui.main;

import android.content.Intent;
import android.view.MotionEvent;

import app.ui.gesture.DoubleTapAdapter;

import com.evrono.infoapps.ui.main.fullscreen_video.FullscreenVideoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Double tap listener to launch fullscreen video.
 */
public final class DoubleTapListener extends DoubleTapAdapter {

    public final MainActivity activity;

    public DoubleTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Double-tap events also arrive for the down and move phases, and only ACTION_UP
        // continues, so the screen opens once per gesture; every event is reported as consumed.
        if (e.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        activity.getPlayerManager().setFullscreen(true);
        activity.startActivity(new Intent(activity, FullscreenVideoActivity.class));
        return true;
    }
}
