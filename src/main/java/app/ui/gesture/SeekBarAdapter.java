/*
 * Makes the start-tracking and stop-tracking callbacks final no-ops, so subclasses implement only
 * onProgressChanged.
 */
package app.ui.gesture;

import android.widget.SeekBar;

public abstract class SeekBarAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
