/*
 * Bridges ExoPlayer callbacks to a PlayerManager and to two callbacks supplied by the caller. A
 * playback state change first clears the manager's pending coroutine job, then reports buffering,
 * ready or ended to the state callback; ended also pauses and rewinds the player. A player error
 * passes the message of its cause to the error callback. All other listener methods are empty.
 */
package app.integration;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;




import app.navargs2.ConnectionStateAction;
import app.navargs2.FetchErrorAction;


import app.extensions.CommonExtensionsKt;

import java.util.List;





public final class PlayerEventListener implements Player.Listener {

    /**
     * Shared with the caller: this listener reads and replaces its job field and drives its
     * player.
     */
    public final PlayerManager playerHolder;

    /**
     * Receives the ExoPlayer state constants 2 (buffering), 3 (ready) and 4 (ended).
     */
    public final Function1<Integer, Unit> onPlaybackState;

    /**
     * Receives the message of the cause of a playback error.
     */
    public final Function1<String, Unit> onErrorMessage;

    /**
     * The two actions are stored as plain Function1 callbacks, one for state reporting and one for
     * error reporting.
     */
    public PlayerEventListener(PlayerManager playerHolder, ConnectionStateAction connectionState, FetchErrorAction onErrorMessage) {
        this.playerHolder = playerHolder;
        this.onPlaybackState = connectionState;
        this.onErrorMessage = onErrorMessage;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onIsLoadingChanged(boolean value) {
    }

    @Override
    public final void onDeviceVolumeChanged(int reason, boolean value) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Only the cause's message is forwarded. An error with no cause, or whose cause has a null
        // message, reaches no callback.
        Throwable cause = error.getCause();
        String message = cause != null ? cause.getMessage() : null;
        if (message != null) {
            this.onErrorMessage.invoke(message);
        }
    }

    @Override
    public final void onVolumeChanged(float value) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        final PlayerManager playerManager = this.playerHolder;
        // Every state change first cancels and drops the pending job, including states this method
        // otherwise ignores, such as idle.
        Job job = playerManager.job;
        if (job != null) {
            job.cancel(null);
        }
        playerManager.job = null;
        final Function1<Integer, Unit> oneArgFunction = this.onPlaybackState;
        // Branches on the state: 2 is reported directly, 3 and 4 do extra work, and any other
        // value returns once the job has been cleared.
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState != 4) {
                    return;
                }
                // Seeks back to the start before reporting state 4, so the callback already sees
                // position 0.
                // Paused first: the player would otherwise play the item again from the start.
                playerManager.pause();
                playerManager.player.seekTo(0);
                oneArgFunction.invoke(4);
                return;
            }
            oneArgFunction.invoke(3);
            // The job was cleared above, so any job seen here was set during the ready callback or
            // elsewhere since then. An active one is cancelled and dropped before getState() runs.
            Job activeJob = playerManager.job;
            if (CommonExtensionsKt.isTrue(activeJob != null ? Boolean.valueOf(activeJob.isActive()) : null)) {
                Job runningJob = playerManager.job;
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
                playerManager.job = null;
            }
            // getState() is called for its effect; its return value is ignored.
            playerManager.getState();
            return;
        }
        // Buffering only reports the state; the job stays cleared.
        oneArgFunction.invoke(2);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean value) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaDetails) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onRepeatModeChanged(int value) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters value) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParams) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onCues(List<com.google.android.exoplayer2.text.Cue> list) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int reason) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaEntry, int reason) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    public final void onSeekProcessed() {
    }

    public final void onStopped() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    public final void onReleased() {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo value) {
    }
}
