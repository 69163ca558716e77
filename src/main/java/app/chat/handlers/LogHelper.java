/*
 * Static helpers shared by the error-handler lambdas: checkAndLog validates the handler arguments
 * and forwards to Logger2.log, and joinParts concatenates text.
 */
package app.chat.handlers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class LogHelper {

    /**
     * Appends without separators, e.g. joinParts("a", 1, "b", 2) returns "a1b2".
     */
    public static String joinParts(String first, int firstInt, String second, int secondInt) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstInt);
        builder.append(second);
        builder.append(secondInt);
        return builder.toString();
    }

    /**
     * A null error or callback throws before anything is logged; the name strings only label that
     * failure.
     */
    public static void checkAndLog(Throwable error, String errorParameter, Function2 callback, String anonymousParameter, String tag, String message, Throwable throwable, int flags) {
        Intrinsics.checkNotNullParameter(error, errorParameter);
        Intrinsics.checkNotNullParameter(callback, anonymousParameter);
        Logger2.log(tag, message, throwable, flags);
    }
}
