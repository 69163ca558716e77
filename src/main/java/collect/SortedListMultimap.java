/*
 * Multimap whose TreeMap goes to the AbstractMapBasedMultimap constructor, with the given
 * ArrayListSupplier kept in the transient factory field.
 */
package collect;

import function.Supplier;

import java.util.List;
import java.util.TreeMap;

public final class SortedListMultimap<K, V> extends AbstractMapBasedMultimap<K, V> {
    public final transient Supplier<? extends List<V>> factory;

    public SortedListMultimap(TreeMap treeMap, ArrayListSupplier arrayListSupplier) {
        super(treeMap);
        this.factory = arrayListSupplier;
    }
}
