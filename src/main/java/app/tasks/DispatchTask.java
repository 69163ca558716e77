/*
 * Wraps a target object, an int and a payload into a Runnable whose kind, fixed by the constructor
 * used, picks how run calls the target. Kind 0 passes the int and payload to the target's field b;
 * kind 1 unpacks the payload Pair and reports a period event to the outer object's listener.
 */
package app.tasks;

import android.util.Pair;

import i5.SaveUserIgnoreCallable;

import java.io.Serializable;

import k6.Source;

public final class DispatchTask implements Runnable {
    public final int kind;

    public final Object target;

    public final int number;

    public final Object payload;

    @Override
    public final void run() {
        // Only the constructors set kind, to 0 or 1, so the default branch handles kind 1, and
        // each cast matches the constructor's parameter types.
        switch (kind) {
            case 0: {
                androidx.profileinstaller.b_2 $this = (androidx.profileinstaller.b_2) target;
                $this.b.b(number, payload);
            }
            return;
            default: {
                SaveUserIgnoreCallable.ResultHandler $this = (SaveUserIgnoreCallable.ResultHandler) target;
                // The Pair's first element is the Integer and its second the PeriodId; number is
                // passed as the third argument.
                Pair<Integer, Source.PeriodId> $this1 = (Pair) payload;
                int $this2 = number;
                $this.outer.listener.onPeriodEvent($this1.first, $this1.second, $this2);
            }
            return;
        }
    }

    public DispatchTask(androidx.profileinstaller.b_2 target, int tooMuchBytes, Serializable type) {
        this.kind = 0;
        this.target = target;
        this.number = tooMuchBytes;
        this.payload = type;
    }

    public DispatchTask(SaveUserIgnoreCallable.ResultHandler target, Pair step, int networkSignature) {
        this.kind = 1;
        this.target = target;
        this.payload = step;
        this.number = networkSignature;
    }
}
