/*
 * View binding for message rows built around a ConstraintLayout root. It holds an avatar, a
 * system-message text and two slots, dateDivider and unread, typed Object so they can carry either
 * plain Views or nested bindings. The first constructor stores Views with a kind chosen by the
 * caller. The second fixes kind to 2 and stores a DateDividerBinding and a
 * NewsFilterRadioButtonBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.include.NewsFilterRadioButtonBinding;

import androidx.viewbinding.ViewBinding;

public final class MessageItemBinding implements ViewBinding {
    // Which layout this binding belongs to.
    public final int kind;
    public final ConstraintLayout root;
    public final View avatar;
    /**
     * Readers must cast dateDivider and unread according to which constructor built the instance.
     */
    public final Object dateDivider;
    public final TextView systemMessage;
    public final Object unread;

    public MessageItemBinding(ConstraintLayout constraintLayout, View view, View view2, TextView textView, View view3, int i) {
        this.kind = i;
        this.root = constraintLayout;
        this.avatar = view;
        this.dateDivider = view2;
        this.systemMessage = textView;
        this.unread = view3;
    }

    public MessageItemBinding(ConstraintLayout constraintLayout, CircleImageView avatar, DateDividerBinding dateDivider, NewsFilterRadioButtonBinding unread, TextView textView) {
        this.kind = 2;
        this.root = constraintLayout;
        this.avatar = avatar;
        this.dateDivider = dateDivider;
        this.unread = unread;
        this.systemMessage = textView;
    }

    public final ConstraintLayout getContentLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.root;
        switch (i) {
            default:
                return constraintLayout;
        }
    }
}
