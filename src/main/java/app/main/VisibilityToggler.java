/*
 * Flips a view between shown and gone each time it is invoked.
 */
package app.main;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityToggler extends Lambda implements Function0 {
    public final View view;

    public VisibilityToggler(View view) {
        super(0);
        this.view = view;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // 0 is VISIBLE and 8 is GONE; an INVISIBLE (4) view counts as not visible and becomes
        // visible.
        this.view.setVisibility(this.view.getVisibility() == 0 ? 8 : 0);
        return Unit.INSTANCE;
    }
}
