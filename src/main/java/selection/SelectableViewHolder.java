/*
 * Base view holder for selectable items. It keeps the selection listener in a WeakReference, which
 * the click listeners read on each event. It applies Boolean payloads from the adapter as
 * selection changes.
 */
package selection;

import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseViewHolder;

import java.lang.ref.WeakReference;

/**
 * A [BaseViewHolder] which supporting selection of items.
 */
public abstract class SelectableViewHolder<T extends Selectable> extends BaseViewHolder<T> {

    public final WeakReference<SelectionListener<T>> listener;

    public SelectableViewHolder(ViewGroup viewGroup, SelectionListener<T> selectionListener) {
        super(viewGroup);
        this.listener = new WeakReference<>(selectionListener);
    }

    public void applyPayload(T item, boolean selectionActive, Object payload) {
        // Acts only while selection is active and the payload is a Boolean: it stores the flag on
        // the item and calls onSelected for true or onDeselected for false. Any other payload is
        // ignored.
        if (selectionActive) {
            Boolean bool = (Boolean) (!(payload instanceof Boolean) ? null : payload);
            if (bool != null) {
                boolean booleanValue = bool.booleanValue();
                item.setSelected(booleanValue);
                if (booleanValue) {
                    onSelected(item);
                } else {
                    onDeselected(item);
                }
            }
        }
    }

    public abstract void onSelected(T t);

    public abstract void onDeselected(T t);

    public void onViewClicked(View view, T item) {
    }

}
