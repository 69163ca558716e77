/*
 * Observer that forwards values to a MediatorLiveData only when they differ from the last value
 * seen, comparing with Intrinsics.areEqual. Nulls update the remembered value but are never
 * posted.
 */
package app.extensions;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DistinctValueObserver implements Observer<Object> {
    public boolean hasValue;
    public Object lastValue;
    public final MediatorLiveData<Object> liveData;

    public DistinctValueObserver(MediatorLiveData<Object> mediatorLiveData) {
        this.liveData = mediatorLiveData;
    }

    @Override
    public final void onChanged(Object object) {
        boolean bl = this.hasValue;
        MutableLiveData<Object> liveData = this.liveData;
        // The first value is always remembered, even if null, so later values have something to
        // compare against.
        if (!bl) {
            this.hasValue = true;
            this.lastValue = object;
            if (object != null) {
                liveData.postValue(object);
            }
        } else if (object == null && this.lastValue != null || !Intrinsics.areEqual(object, this.lastValue)) {
            this.lastValue = object;
            if (object != null) {
                liveData.postValue(object);
            }
        }
    }
}
