/*
 * Timer task that reloads the chat. Since TimerTask runs on the timer's own thread, loadChat is
 * posted to the activity's UI thread. It is skipped once the fragment has lost its activity.
 */
package app.navargs2;

import android.app.Activity;

import java.lang.Runnable;

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;

import java.util.TimerTask;

public final class MessagesUpdateTask extends TimerTask {

    public final MessagesFragment fragment;

    public MessagesUpdateTask(final MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final MessagesFragment fragment = this.fragment;
        final Activity activity;
        if ((activity = fragment.getActivity()) != null) {
            activity.runOnUiThread((Runnable) fragment::loadChat);
        }
    }

    public static final int initialDelay = 0;
}
