/*
 * Declares one method that returns a MultimapBase.AsMap view named entrySet.
 */
package collect;

public interface EntrySetProvider<K, V> {
    MultimapBase.AsMap entrySet();
}
