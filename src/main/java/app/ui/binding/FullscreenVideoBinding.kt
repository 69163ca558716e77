package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.StyledPlayerView

/** Views of layout/activity_fullscreen_video, as FullscreenVideoActivity looks them up. */
class FullscreenVideoBinding(
    private val rootView: FrameLayout,
    @JvmField val playerView: StyledPlayerView,
    @JvmField val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
