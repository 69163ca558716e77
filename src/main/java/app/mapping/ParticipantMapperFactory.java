/*
 * Zero-argument Kotlin function singleton that builds a new ParticipantMapper each time it is
 * invoked, so it can be passed to LazyKt.lazy.
 */
package app.mapping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParticipantMapperFactory extends Lambda implements Function0 {
    public static final ParticipantMapperFactory INSTANCE = new ParticipantMapperFactory();

    public ParticipantMapperFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ParticipantMapper();
    }
}
