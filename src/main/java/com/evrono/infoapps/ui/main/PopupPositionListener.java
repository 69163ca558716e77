/*
 * Receives drag positions for the picture-in-picture popup, moving and fading it, and closes the
 * video when the gesture asks to close.
 */
package com.evrono.infoapps.ui.main;

import android.widget.PopupWindow;

import app.ui.gesture.SwipeTouchListener;

/**
 * Position callback for PiP window dragging.
 */
public final class PopupPositionListener implements SwipeTouchListener.PositionCallback {

    public final MainActivity activity;

    public PopupPositionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void moveTo(int x, int y, float alpha) {
        PopupWindow pipWindow = activity.getPipWindow();
        // Passing -1 for width and height keeps the popup's current size.
        pipWindow.update(x, y, -1, -1);
        pipWindow.getContentView().setAlpha(alpha);
    }

    @Override
    public final void close() {
        activity.closeVideo();
    }
}
