package util;

/**
 * Hash step of the data classes: adds a non-null field's hash to the running hash and multiplies.
 */
public final class HashMixer {

    private HashMixer() {
    }

    public static int combine(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
