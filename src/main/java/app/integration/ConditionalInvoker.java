/*
 * Adapts a three-argument function into a two-argument Kotlin function by binding a fixed string
 * as the third argument, and passes calls through only while that string is non-null.
 */
package app.integration;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import app.ui.eventdetail.EventDetailSaveAction;

public final class ConditionalInvoker extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final Object extra;
    public final Function3<Object, Object, Object, Object> transform;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.extra;
        if (!(obj3 == null)) {
            return this.transform.invoke(obj, obj2, obj3);
        }
        return null;
    }

    public ConditionalInvoker(String str, EventDetailSaveAction transform) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2);
        this.extra = str;
        this.transform = (Function3<Object, Object, Object, Object>) (Function3) transform;
    }
}
