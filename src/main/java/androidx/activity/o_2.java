/*
 * Adapts a no-argument function to the platform's OnBackInvokedCallback, calling the function's
 * e() each time the system delivers a back event.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class o_2 implements OnBackInvokedCallback {
    public final ag.a_2 a;

    public o_2(ag.a_2 onBackInvoked) {
        this.a = onBackInvoked;
    }

    @Override
    public final void onBackInvoked() {
        ag.a_2 function = a;
        bg.l_2.f(function, "$onBackInvoked");
        function.e();
    }
}
