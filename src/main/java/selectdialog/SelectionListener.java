/*
 * Callback that SelectAdapter fires after a row click, passing the clicked SelectItem;
 * SelectDialog implements it.
 */
package selectdialog;

public interface SelectionListener<T> {

    void onItemChanged(SelectItem<T> selectItem);
}
