package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one contact row (layout item_contact) that ContactViewHolder fills: the name and the
 * position.
 */
public final class ItemContactBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView name;
    public final TextView position;

    public ItemContactBinding(ConstraintLayout root, TextView name, TextView position) {
        this.root = root;
        this.name = name;
        this.position = position;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
