/*
 * LiveData helpers built from small observer adapters. asMutableLiveData mirrors a source through
 * a MediatorLiveData that re-emits only changed non-null values; the observe helpers wrap a Kotlin
 * callback so nulls never reach it, and two of them call setValue(null) on a MutableLiveData so a
 * value is not delivered again. Each helper's observer is bound to the given owner's lifecycle, so
 * LiveData removes it when the owner is destroyed.
 */
package app.extensions;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveDataExtKt {
    /**
     * Each call returns a new mediator with its own DistinctValueObserver; MediatorLiveData
     * listens to the source only while the mediator has active observers.
     */
    public static final MediatorLiveData asMutableLiveData(LiveData liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        MediatorLiveData<Object> mediatorLiveData = new MediatorLiveData<>();
        DistinctValueObserver distinctValueObserver = new DistinctValueObserver(mediatorLiveData);
        // The observer posts rather than sets, so values reach the mediator's observers
        // asynchronously on the main thread.
        mediatorLiveData.addSource(liveData, distinctValueObserver);
        return mediatorLiveData;
    }

    public static final <T> void observeNonNull(LiveData<T> liveData, LifecycleOwner owner, Function1<? super T, Unit> observer) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        final class NonNullObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                // Nulls are swallowed here, so the callback receives only non-null values.
                if (o != null) {
                    observer.invoke((T) o);
                }
                return Unit.INSTANCE;
            }

            public NonNullObserver() {
                super(1);
            }
        }
        NonNullObserver nonNullObserver = new NonNullObserver();
        // Each call wraps a new lambda, so two calls register two separate observers.
        liveData.observe(owner, new LiveDataObserverWrapper(nonNullObserver));
    }

    /**
     * Unlike observeOnceNonNull, this calls setValue(null) once at registration, not after each delivered
     * value.
     */
    public static final <T> void observeOnce(MutableLiveData<T> mutableLiveData, LifecycleOwner owner, Function1<? super T, Unit> oneArgFunction) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(oneArgFunction, "observer");
        // If the owner is already started, observe delivers the current value before the next line
        // runs; otherwise the current value is replaced by null first and is never seen.
        LiveDataExtKt.observeNonNull(mutableLiveData, owner, oneArgFunction);
        // setValue has to run on the main thread.
        mutableLiveData.setValue(null);
    }

    public static final <T> void observeOnceNonNull(MutableLiveData<T> mutableLiveData, LifecycleOwner owner, Function1<? super T, Unit> oneArgFunction) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Each non-null value is delivered once and then cleared.
        final class ClearingObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                // Both steps need a non-null value, so a null produced by setValue(null) neither reaches
                // the callback nor calls setValue again.
                if (o != null) {
                    oneArgFunction.invoke((T) o);
                }
                if (o != null) {
                    // Clearing after delivery stops this observer, on reactivation, or any later
                    // observer from receiving the same value again; the null also goes to every
                    // other observer of this LiveData, where any null-filtering wrapper drops it.
                    mutableLiveData.setValue(null);
                }
                return Unit.INSTANCE;
            }

            public ClearingObserver() {
                super(1);
            }
        }
        ClearingObserver clearingObserver = new ClearingObserver();
        mutableLiveData.observe(owner, new LiveDataObserverWrapper(clearingObserver));
    }

    /**
     * NonNullConsumer drops nulls before the callback runs.
     */
    public static final void observeWithOwner(MutableLiveData mutableLiveData, LifecycleOwner owner, Function1 oneArgFunction) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<this>");
        // Same effect as observeNonNull, but owner and callback are not null-checked here and the
        // raw types let any value type through.
        NonNullConsumer nonNullConsumer = new NonNullConsumer(oneArgFunction);
        LiveDataObserverWrapper liveDataObserverWrapper = new LiveDataObserverWrapper(nonNullConsumer);
        mutableLiveData.observe(owner, liveDataObserverWrapper);
    }
}
