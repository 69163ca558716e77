/*
 * Shared integer constants: a retry count of 5 and a 60-second timeout.
 */
package common;

public final class Limits {
    public static final Integer RETRY_COUNT = 5;

    public static final Integer TIMEOUT_SECONDS = 60;
}
