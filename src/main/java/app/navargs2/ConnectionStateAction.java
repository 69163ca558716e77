/*
 * Callback that takes an integer state code and mirrors it into the fragment's audio playback UI.
 * Codes 2, 3 and 4 each get their own update, and observePlaybackProgress runs after every code.
 * The argument must be a Number, or the cast fails.
 */
package app.navargs2;

import androidx.lifecycle.MutableLiveData;

import app.extensions.CommonExtensionsKt;
import app.integration.PlayerManager;

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConnectionStateAction extends Lambda implements Function1 {

    public final MessagesFragment fragment;

    public ConnectionStateAction(final MessagesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final int intValue = ((Number) o).intValue();
        final MessagesFragment fragment = this.fragment;
        switch (intValue) {
            // Code 2 redraws the playing row with the player's current position and a true final
            // flag. If no player exists, the position is 0.
            case 2: {
                final int playingPosition = fragment.getPlayingIndex();
                final PlayerManager player = fragment.getAudioPlayer();
                fragment.updatePlaybackState(playingPosition,
                        CommonExtensionsKt.unboxOrZero(player != null ? Integer.valueOf(player.getCurrentPosition()) : null),
                        Boolean.FALSE, true);
                break;
            }
            // Code 3 posts the current position into the player's LiveData. postValue hands it to
            // observers on the main thread later, not during this call.
            case 3: {
                final PlayerManager player = fragment.getAudioPlayer();
                if (player != null) {
                    final MutableLiveData<Integer> position = player.getPosition();
                    if (position != null) {
                        final PlayerManager currentPlayer = fragment.getAudioPlayer();
                        position.postValue(CommonExtensionsKt.unboxOrZero(currentPlayer != null ? Integer.valueOf(currentPlayer.getCurrentPosition()) : null));
                    }
                }
                fragment.observePlaybackProgress();
                break;
            }
            // Code 4 redraws the playing row with position -1 and a false final flag.
            case 4: {
                fragment.updatePlaybackState(fragment.getPlayingIndex(), -1, Boolean.FALSE, false);
                break;
            }
        }
        fragment.observePlaybackProgress();
        return Unit.INSTANCE;
    }
}
