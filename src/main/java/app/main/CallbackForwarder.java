/*
 * Lets a Kotlin one-argument function serve as a Play services task success listener: onSuccess
 * hands the task's result to the stored function and ignores what the function returns.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to OnSuccessListener.
 */
public final class CallbackForwarder implements OnSuccessListener {
    /**
     * Picks a branch in onSuccess, but every value, 0 or any other, passes the result to callback
     * unchanged.
     */
    public final int kind;
    public final Function1 callback;

    public CallbackForwarder(int kind, Function1 oneArgFunction) {
        this.kind = kind;
        this.callback = oneArgFunction;
    }

    @Override // tasks.OnSuccessListener
    public final void onSuccess(Object value) {
        switch (this.kind) {
            case 0:
                String[] extraKeys = MainActivity.e0;
                // Throws before the call is tried if callback is null.
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(value);
                break;
            default:
                String[] extraKeys2 = MainActivity.e0;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(value);
                break;
        }
    }
}
