package selection;

/**
 * An object which is selectable, and should able to provide the status of the selection.
 */
public interface Selectable {

    boolean isSelected();

    /**
     * The adapter flips this directly and then notifies the row.
     */
    void setSelected(boolean selected);

}
