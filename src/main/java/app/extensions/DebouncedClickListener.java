/*
 * Click listener that drops clicks arriving within debounceMillis of the last accepted one,
 * measured on the monotonic elapsedRealtime clock. The last accepted time lives in the static
 * ViewExtensions.lastClickTime, so the window is shared by every instance rather than kept per
 * view. When the is_test_mode boolean resource is true, every click passes straight through
 * without touching that time.
 */
package app.extensions;

import android.os.SystemClock;
import android.view.View;

import com.evrono.ka802800048782.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final long debounceMillis;
    public final View target;
    public final Function1 action;

    public DebouncedClickListener(long debounceMillis, View view, Function1 oneArgFunction) {
        this.target = view;
        this.action = oneArgFunction;
        this.debounceMillis = debounceMillis;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.target;
        Intrinsics.checkNotNullParameter(view2, "$this_clickWithDebounce");
        Function1 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        if (view2.getContext().getResources().getBoolean(R.bool.is_test_mode)) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            action.invoke(view);
        } else {
            Long now = SystemClock.elapsedRealtime();
            // A click is accepted only when strictly more than debounceMillis has passed; e.g.
            // with 500 ms and a last click at 1000, a click at 1500 is dropped and one at 1501
            // runs.
            if (!(now - ViewExtensions.lastClickTime > this.debounceMillis)) {
                now = null;
            }
            if (now != null) {
                long l = now;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                action.invoke(view);
                // The time is recorded after the action runs, so an action that throws leaves the
                // previous time in place.
                ViewExtensions.lastClickTime = l;
            }
        }
    }
}
