/*
 * A single shared zero-argument Kotlin function whose invoke does nothing but return Unit.
 */
package com.evrono.infoapps.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton no-op callback that returns Unit.
 */
public final class UnitCallback extends Lambda implements Function0 {

    public static final UnitCallback INSTANCE = new UnitCallback();

    public UnitCallback() {
        // Arity 0 matches the Function0 contract.
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
