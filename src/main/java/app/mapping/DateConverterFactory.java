/*
 * Zero-argument Kotlin function singleton that builds a new DateConverter each time it is invoked,
 * so it can be passed to LazyKt.lazy.
 */
package app.mapping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DateConverterFactory extends Lambda implements Function0 {
    public static final DateConverterFactory INSTANCE = new DateConverterFactory();

    public DateConverterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DateConverter();
    }
}
