/*
 * Two no-argument callbacks, one for opening and one for closing.
 */
package app.ui.gesture;

public interface PanelStateListener {

    void onOpened();

    void onClosed();
}
