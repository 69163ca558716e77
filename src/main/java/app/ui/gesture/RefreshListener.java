/*
 * One no-argument callback, onRefresh, whose effect each implementer defines.
 */
package app.ui.gesture;

public interface RefreshListener {

    void onRefresh();
}
