package app.integration;

import a6.MetadataBundle;

import ag.OneArgFunction;

import c3.DateFormatter;
import c3.ScopeFactory;

import d7.VideoDimensions;

import app.navargs2.ConnectionStateAction;
import app.navargs2.FetchErrorAction;

import i5.DeviceDetails;
import i5.MediaDetails;
import i5.MediaEntry;
import i5.PlaybackController;
import i5.PlaybackError;
import i5.PlaybackParams;
import i5.TrackList;

import app.extensions.CommonExtensionsKt;

import java.util.List;

import p6.CueGroup;

import pi.BaseCoroutine;
import pi.CoroutineJob;
import pi.DispatcherProvider;

import app.ui.layout.Unit;

import z6.TrackSelectionOptions;

/**
 * Forwards playback states 2, 3 and 4 and error messages to callbacks. Every other player callback
 * is ignored.
 */
public final class PlayerEventListener implements PlaybackController.Listener {

    public final PlayerManager playerHolder;

    public final OneArgFunction<Integer, Unit> onPlaybackState;

    public final OneArgFunction<String, Unit> onErrorMessage;

    /**
     * Both callbacks are required. They are invoked without null checks.
     */
    public PlayerEventListener(PlayerManager playerHolder, ConnectionStateAction connectionState, FetchErrorAction onErrorMessage) {
        this.playerHolder = playerHolder;
        this.onPlaybackState = connectionState;
        this.onErrorMessage = onErrorMessage;
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PlaybackController.PositionInfo oldPosition, PlaybackController.PositionInfo newPosition) {
    }

    @Override
    public final void onTracksChanged(TrackList tracks) {
    }

    @Override
    public final void onIsLoadingChanged(boolean value) {
    }

    @Override
    public final void onDeviceVolumeChanged(int reason, boolean value) {
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
        // Only the cause's message is reported. Errors without a cause, or with a null message,
        // produce no callback.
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
        // Any running collector job is cancelled on every state change, even for states that are
        // ignored, so at most one job is active afterwards.
        final PlayerManager playerManager = this.playerHolder;
        CoroutineJob job = playerManager.job;
        if (job != null) {
            job.cancel(null);
        }
        playerManager.job = null;
        final OneArgFunction<Integer, Unit> oneArgFunction = this.onPlaybackState;
        // Only states 2, 3 and 4 reach the callback. Any other value returns after the
        // cancellation above.
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState != 4) {
                    return;
                }
                // Seeks back to the start before reporting state 4, so the callback already sees
                // position 0.
                playerManager.player.seekTo(0);
                oneArgFunction.invoke(4);
                return;
            }
            oneArgFunction.invoke(3);
            BaseCoroutine activeJob = playerManager.job;
            if (CommonExtensionsKt.isTrue(activeJob != null ? Boolean.valueOf(activeJob.isActive()) : null)) {
                CoroutineJob runningJob = playerManager.job;
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
                playerManager.job = null;
            }
            kotlinx.coroutines.scheduling.c_2 defaultDispatcher = DispatcherProvider.defaultDispatcher;
            // A new collector job is started only for state 3. It is stored so the next state
            // change can cancel it.
            playerManager.job = DateFormatter.launch(ScopeFactory.createScope(kotlinx.coroutines.internal.n_2.a), null, new PlayerStateCollector(playerManager, null), 3);
            return;
        }
        oneArgFunction.invoke(2);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean value) {
    }

    @Override
    public final void onAvailableCommandsChanged(PlaybackController.Commands availableCommands) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaDetails mediaDetails) {
    }

    @Override
    public final void onPlayerStateChanged(int playWhenReady, boolean playbackState) {
    }

    @Override
    public final void onRepeatModeChanged(int value) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionOptions value) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParams playbackParams) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean z) {
    }

    @Override
    public final void onEvents(PlaybackController.Events events) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackError error) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onMediaItemTransition(MediaEntry mediaEntry, int reason) {
    }

    @Override
    public final void onMetadata(MetadataBundle metadata) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onReleased() {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onDiscontinuity(int reason) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceDetails value) {
    }
}
