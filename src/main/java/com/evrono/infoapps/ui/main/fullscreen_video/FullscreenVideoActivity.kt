/*
 * Plays video fullscreen through the player from PlayerManager.getInstance, attaching it to the
 * layout's player view and starting playback in onCreate. The released flag links the lifecycle
 * methods: onCreate sets it, and onPause pauses the player and GL surface only while it is set. A
 * back press clears it first, so leaving by back skips that pause and leaves playback running.
 * Touches on the player view and on the activity feed one gesture detector, whose double taps go
 * to FullscreenDoubleTapListener.
 */
package com.evrono.infoapps.ui.main.fullscreen_video

import android.annotation.SuppressLint
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.evrono.ka802800048782.R
import app.ui.binding.FullscreenVideoBinding
import app.extensions.setOnDebouncedClickListener
import app.integration.PlayerManager
import app.swipe.TouchForwarder
import androidx.viewbinding.ViewBindings

class FullscreenVideoActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private lateinit var binding: FullscreenVideoBinding
    private val playerController by lazy { PlayerManager.getInstance(this) }
    /** Public for TouchForwarder, which hands it the player view's touches. */
    val gestureHelper: GestureDetectorCompat by lazy {
        // The base listener does nothing, so only double-tap events are acted on, by
        // FullscreenDoubleTapListener.
        GestureDetectorCompat(this, GestureDetector.SimpleOnGestureListener()).also { detector ->
            detector.setOnDoubleTapListener(FullscreenDoubleTapListener(this))
        }
    }

    override fun onBackPressed() {
        playerController.released = false
        super.onBackPressed()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(
            R.layout.activity_fullscreen_video,
            null,
            false
        )
        val playerView = ViewBindings.findChildViewById<StyledPlayerView>(rootView, R.id.playerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.playerView)
            )
        // The inflated root must be a FrameLayout, or this cast throws.
        val layout = rootView as FrameLayout
        binding = FullscreenVideoBinding(layout, playerView, 0)
        setContentView(layout)

        binding.playerView.setOnTouchListener(TouchForwarder(1, this))
        playerController.run {
            released = true
            attachView(binding.playerView)
            play()
        }

        // The fullscreen icon gets a different drawable and, like btnClose below, acts as back,
        // clearing released. Either view may be absent from the player layout, in which case it is
        // skipped.
        binding.playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)?.apply {
            setImageDrawable(ContextCompat.getDrawable(this@FullscreenVideoActivity, 2131230921))
            setOnDebouncedClickListener { onBackPressed() }
        }

        binding.playerView.findViewById<Button>(R.id.btnClose)?.apply {
            setOnDebouncedClickListener { onBackPressed() }
        }
    }

    override fun onPause() {
        super.onPause()
        // GLSurfaceView needs its onPause and onResume driven by the host lifecycle. onResume
        // resumes it every time, while onPause pauses it only while released is set.
        if (playerController.released) {
            playerController.pause()
            (binding.playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        (binding.playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events the gesture detector consumes stop here; the rest fall through to the default
        // handling.
        if (gestureHelper.onTouchEvent(event)) {
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time the window regains focus, as the system can clear these flags, for
        // example when the user swipes the bars back in.
        if (hasFocus) {
            // Immersive fullscreen: hide the status and navigation bars
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }
}
