package app.integration;

import ag.BinaryCallback;
import ag.ThreeArgFunction;

import app.database.LambdaBase;

import app.ui.eventdetail.EventDetailSaveAction;

/**
 * Two-argument callback that forwards both arguments, plus the stored string, to the
 * three-argument transform.
 */
public final class ConditionalInvoker extends LambdaBase<Object> implements BinaryCallback<Object, Object, Object> {
    public final Object extra;
    public final ThreeArgFunction<Object, Object, Object, Object> transform;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.extra;
        // With no stored string the transform is never called and null is returned.
        if (!(obj3 == null)) {
            return this.transform.invoke(obj, obj2, obj3);
        }
        return null;
    }

    public ConditionalInvoker(String str, EventDetailSaveAction transform) {
        super(2);
        this.extra = str;
        this.transform = (ThreeArgFunction<Object, Object, Object, Object>) (ThreeArgFunction) transform;
    }
}
