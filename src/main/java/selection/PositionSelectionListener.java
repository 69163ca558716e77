/*
 * SelectionListener that also receives the position of a selected item as an int.
 */
package selection;

public interface PositionSelectionListener<T extends Selectable> extends SelectionListener<T> {
    void onPositionSelected(int position);

}
