/*
 * Small binding shared by several layouts and told apart by kind. The content view is the root,
 * typed as a ConstraintLayout for most kinds and as a TextView for kind 2, and a second view is
 * kept alongside it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    // Which layout this binding belongs to; decides the type of the root.
    public final int kind;
    public final View contentView;
    public final View extraView;

    /**
     * Casts the content view to ConstraintLayout whatever the kind, so it is valid only when that
     * view really is one.
     */
    public final ConstraintLayout getContentLayout() {
        int i = this.kind;
        View view = this.contentView;
        switch (i) {
            case 0:
                return (ConstraintLayout) view;
            case 1:
                return (ConstraintLayout) view;
            default:
                return (ConstraintLayout) view;
        }
    }

    public ContainerBinding(View view, View view2, int i) {
        this.kind = i;
        this.contentView = view;
        this.extraView = view2;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return getContentLayout();
            case 1:
                return getContentLayout();
            case 2:
                return (TextView) this.contentView;
            default:
                return getContentLayout();
        }
    }
}
