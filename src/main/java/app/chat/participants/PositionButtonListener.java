/*
 * Callback that reports a button click together with the row position it came from.
 */
package app.chat.participants;

import android.widget.Button;

public interface PositionButtonListener {
    void onButtonClick(int position, Button button);
}
