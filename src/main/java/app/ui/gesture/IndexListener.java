/*
 * A callback that receives one int offset when an index is selected.
 */
package app.ui.gesture;

public interface IndexListener {

    void onIndexSelected(int offset);
}
