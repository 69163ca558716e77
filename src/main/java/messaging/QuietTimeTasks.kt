package messaging

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment
import java.util.TimerTask

/**
 * Timer task at the start of one of the peer's quiet-time windows: the banner is shown. Timers run
 * on their own thread, so the change is posted to the UI thread; a detached fragment skips it.
 */
class QuietTimeStartTask(val fragment: MessagesFragment) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread { fragment.setQuietTimeVisible(true) }
    }
}

/**
 * Timer task at the end of a quiet-time window: the banner is hidden again.
 */
class QuietTimeEndTask(val fragment: MessagesFragment) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread { fragment.setQuietTimeVisible(false) }
    }
}

/**
 * Runs once the soft keyboard is up after the attachment button; the picker is placed by the
 * caller, so nothing is left to do here.
 */
class SoftKeyboardCallback : Runnable {
    override fun run() {}
}
