package com.evrono.infoapps.ui.main.messenger.messages;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.evrono.ka802800048782.databinding.FragmentMessagesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns an unread count into the badge text and shows or hides the scroll-down button.
 */
public final class UnreadBadgeAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final MessagesFragment $this_with;

    public UnreadBadgeAction(MessagesFragment messagesFragment) {
        super(1);
        this.$this_with = messagesFragment;
    }

    @Override
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(int i) {
        View view;
        View view3;
        TextView textView;
        ViewPropertyAnimator duration;
        ViewPropertyAnimator alpha;
        ViewPropertyAnimator startDelay;
        ViewPropertyAnimator duration2;
        ViewPropertyAnimator alpha2;
        if (i > 0) {
            FragmentMessagesBinding binding = this.$this_with.getBinding();
            if (binding == null || (textView = binding.tvUnreadCounter) == null) {
                textView = null;
            }
            if (textView != null) {
                Resources resources = this.$this_with.getResources();
                Object[] objArr = new Object[1];
                Integer valueOf = Integer.valueOf(i);
                // Counts of 100 or more show as "99+": 42 shows "42" and 150 shows "99+". The
                // plural form is still chosen by the real count.
                if (!(i < 100)) {
                    valueOf = null;
                }
                String num = valueOf != null ? valueOf.toString() : null;
                if (num == null) {
                    num = "99+";
                }
                objArr[0] = num;
                textView.setText(resources.getQuantityString(com.evrono.ka802800048782.R.plurals.messenger_unread_message, i, objArr));
            }
            FragmentMessagesBinding binding2 = this.$this_with.getBinding();
            if (!(binding2 == null || (view3 = binding2.unreadCounterContainer) == null)) {
                ViewPropertyAnimator animate = view3.animate();
                // The button appears instantly, since the duration is zero, but only after a 300
                // ms delay.
                if (!(animate == null || (duration = animate.setDuration(0L)) == null || (alpha = duration.alpha(1.0f)) == null || (startDelay = alpha.setStartDelay(300L)) == null)) {
                    startDelay.start();
                }
            }
        } else {
            // A zero or negative count hides the button instantly, with no delay.
            FragmentMessagesBinding binding3 = this.$this_with.getBinding();
            if (!(binding3 == null || (view = binding3.unreadCounterContainer) == null)) {
                ViewPropertyAnimator animate2 = view.animate();
                if (!(animate2 == null || (duration2 = animate2.setDuration(0L)) == null || (alpha2 = duration2.alpha(0.0f)) == null)) {
                    alpha2.start();
                }
            }
        }
    }
}
