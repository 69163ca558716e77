/*
 * A single no-argument dismiss call whose effect each implementer defines.
 */
package app.ui.gesture;

public interface Dismissible {

    void dismiss();

}
