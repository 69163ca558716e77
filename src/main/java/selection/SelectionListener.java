package selection;

/**
 * A listener which is used for event handlers on a [SelectableAdapter].
 */
public interface SelectionListener<T extends Selectable> {

    void onItemClicked(T item);

    void onItemUnselected(T t);

    /**
     * Called on a long press while selection is inactive.
     */
    void onSelectionStarted();

}
