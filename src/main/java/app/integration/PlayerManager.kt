/*
 * Wraps one ExoPlayer. prepare builds it on first use, picks a data source by whether headers are
 * given and an HLS or progressive source by the URI's last path segment, then loads it. play,
 * pause, stop and release act on that player. getState polls the position every 42 ms on the main
 * thread and posts it to position while playing.
 */
package app.integration

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.extensions.isTrue
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.evrono.ka802800048782.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlayerManager(private val context: Context) {

    private var audioManager: AudioManager? = null
    @JvmField
    var player: ExoPlayer? = null

    /** The position ticker of [getState]; the player's event listener cancels and restarts it. */
    @JvmField
    var job: Job? = null

    var isActive = false

    /** Set while the video is shown full screen (FullscreenVideoActivity or the WebView's custom view). */
    var isFullscreen = false

    /** FullscreenVideoActivity's name for [isFullscreen]: set while it shows the video, cleared by its back. */
    var released: Boolean
        get() = isFullscreen
        set(value) { isFullscreen = value }

    val position = MutableLiveData<Int>()

    /**
     * When play-when-ready flips because an item finished, it pauses and seeks to 0, so a later
     * play restarts from the beginning instead of staying at the end.
     */
    private val listener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                pause()
                player?.seekTo(0)
            }
        }
    }

    fun attachView(playerView: StyledPlayerView?) {
        player?.let {
            // Clearing the view first makes it rebind even when it already holds this player.
            playerView?.player = null
            playerView?.player = it
        }
    }

    fun attachPlayerView(playerView: StyledPlayerView?) = attachView(playerView)

    fun prepare(uri: Uri, headers: Map<String, String>?) {
        audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val loadControl = DefaultLoadControl()
        // An existing player is reused, so the load control, volume and listener only apply when
        // the player is first built, and the listener is added only if that first call had no
        // headers.
        if (player == null) {
            player =
                ExoPlayer.Builder(context).setTrackSelector(DefaultTrackSelector(context))
                    .setLoadControl(loadControl)
                    .build().apply {
                        if (headers.isNullOrEmpty()) {
                            this.addListener(listener)
                        }

                        // set playback volume
                        this.volume = 1f
                    }
        }
        val source: MediaSource

        // request headers are not used for local files
        val usableHeaders = headers?.takeIf { uri.scheme != "file" }

        // Without headers, DefaultDataSource serves local as well as HTTP URIs through the wrapped
        // HTTP factory. With headers, only the HTTP factory is used, sending them as default
        // request properties.
        val dataSourceFactory: DataSource.Factory = if (usableHeaders.isNullOrEmpty()) {
            DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().apply {
                setUserAgent(Util.getUserAgent(context, context.getString(R.string.app_name)))
            })
        } else {
            DefaultHttpDataSource.Factory().apply {
                setUserAgent(Util.getUserAgent(context, context.getString(R.string.app_name)))
                setDefaultRequestProperties(usableHeaders)
            }
        }

        // HLS is chosen only when the last path segment ends in m3u8. For example
        // "live/index.m3u8" gives an HLS source, while "clip.mp4" or "song.mp3" gives a
        // progressive one.
        if (!uri.lastPathSegment?.endsWith("mp3").isTrue() &&
            !uri.lastPathSegment?.endsWith("mp4").isTrue() &&
            uri.lastPathSegment?.endsWith("m3u8").isTrue()
        ) {
            source = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri)
            )
        } else {
            source =
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
        }

        player?.setMediaSource(source)
        player?.prepare()
    }

    fun release() {
        player?.release()
        // Nulling the field makes the next prepare build a fresh player instead of reusing the
        // released one.
        player = null
    }

    fun stop() {
        player?.stop()
    }

    /**
     * Milliseconds narrowed from Long to Int, or 0 when no player exists.
     */
    val currentPosition get() = player?.currentPosition?.toInt() ?: 0
    val isPlaying get() = player?.isPlaying.isTrue()
    fun pause() {
        player?.pause()
    }

    fun play() {
        player?.play()
    }

    // publishes the playback position while playing
    fun getState() {
        // Runs on the main dispatcher, which LiveData's value setter requires. Each call launches
        // a new ticker, and job keeps only the newest.
        job = CoroutineScope(Dispatchers.Main).launch {
            tickerFlow().collect {
                if (isPlaying) {
                    position.value = currentPosition
                }
            }
        }
    }

    /**
     * Emits 0 up to Int.MAX_VALUE with a 42 ms pause before each, about 24 ticks a second, so in
     * practice it runs until the job is cancelled.
     */
    private fun tickerFlow() = (0..Int.MAX_VALUE)
        .asSequence()
        .asFlow()
        .onEach { delay(42L) }

    companion object : SafeLazy<PlayerManager, Context>(::PlayerManager)
}
