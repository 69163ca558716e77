/*
 * Timer task that hides the fragment's loading indicator. TimerTask runs on the timer's thread, so
 * the call is posted to the UI thread. Nothing happens once the fragment has no activity.
 */
package app.navargs2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;

import java.util.TimerTask;

public final class MessagesRefreshTask extends TimerTask {

    public static final int initialDelay = 0;

    public final MessagesFragment fragment;

    public MessagesRefreshTask(final MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final Fragment fragment = this.fragment;
        final Activity activity;
        if ((activity = fragment.getActivity()) != null) {
            activity.runOnUiThread(this.fragment::hideLoading);
        }
    }
}
