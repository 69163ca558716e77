/*
 * Player view whose touch handling only toggles the playback controller.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.StyledPlayerView

class ControllerPlayerView(context: Context, set: AttributeSet?) :
    StyledPlayerView(context, set, 0) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isControllerFullyVisible) {
            hideController()
        } else {
            showController()
        }

        // Returning false leaves the touch unconsumed, so after the down event the rest of the
        // gesture is not delivered here.
        return false
    }
}
