/*
 * Holds map helpers and live view classes over a backing map. mapEquals compares maps by their
 * entry sets. Each view reads size, emptiness and clearing straight from the map. Bulk removal in
 * EntrySet and Values first tries the superclass version, and when that throws
 * UnsupportedOperationException it removes by key on the backing map instead. ViewCachingMap
 * builds its entry set and values view on first request and then reuses them; both it and EntrySet
 * cast to MultimapBase.AsMap types.
 */
package collect;

import callbacks.SocketAckCallback;

import com.google.j2objc.annotations.Weak;

import logging.Logger2;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class Maps {
    /**
     * Equal when obj is this same map or any Map with an equal entry set; null and non-map objects
     * give false.
     */
    public static boolean mapEquals(Map<?, ?> map, Object obj) {
        if (map == obj) {
            return true;
        }
        if (obj instanceof Map) {
            return map.entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    public static abstract class EntrySet<K, V> extends Sets.ImprovedAbstractSet<Map.Entry<K, V>> {
        @Override
        public abstract boolean contains(Object obj);

        /**
         * Tries the superclass removal first; if that throws UnsupportedOperationException, each
         * element of collection goes to remove and the results are ORed, so true means at least
         * one element was removed. A null collection fails at requireNonNull before either path
         * runs.
         */
        @Override
        public final boolean removeAll(Collection<?> collection) {
            try {
                Objects.requireNonNull(collection);
                return super.removeAll(collection);
            } catch (UnsupportedOperationException unused) {
                Iterator<?> it = collection.iterator();
                boolean z = false;
                while (it.hasNext()) {
                    z |= remove(it.next());
                }
                return z;
            }
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            try {
                Objects.requireNonNull(collection);
                return super.retainAll(collection);
            } catch (UnsupportedOperationException unused) {
                // Sizes the key set so that it holds every element without rehashing.
                int capacity = collection.size();
                if (capacity < 3) {
                    Logger2.checkNonnegative(capacity, "expectedSize");
                    capacity++;
                } else if (capacity < 1073741824) {
                    // For example, 10 expected elements give 10 / 0.75 + 1 = 14.33, truncated to
                    // 14; 2 give 3, 0 gives 1, and 2^30 or more use Integer.MAX_VALUE.
                    capacity = (int) (capacity / 0.75F + 1.0F);
                } else {
                    capacity = Integer.MAX_VALUE;
                }
                HashSet hashSet = new HashSet(capacity);
                for (Object obj : collection) {
                    if (contains(obj) && obj instanceof Map.Entry) {
                        hashSet.add(((Map.Entry) obj).getKey());
                    }
                }
                return ((MultimapBase.AsMap.Entries) this).this$1.keySet().retainAll(hashSet);
            }
        }

        /**
         * size, isEmpty and clear cast this to MultimapBase.AsMap.Entries and delegate to its
         * enclosing map this$1, so each instance must be that type.
         */
        @Override
        public final boolean isEmpty() {
            return ((MultimapBase.AsMap.Entries) this).this$1.isEmpty();
        }

        @Override
        public final void clear() {
            ((MultimapBase.AsMap.Entries) this).this$1.clear();
        }

        @Override
        public final int size() {
            return ((MultimapBase.AsMap.Entries) this).this$1.size();
        }
    }

    /**
     * Live collection of a map's values: reads and clear go straight to the map, and removals fall
     * back to removing keys.
     */
    public static final class Values<K, V> extends AbstractCollection<V> {
        @Weak
        public final Map<K, V> map;

        public Values(Map<K, V> map) {
            this.map = Objects.requireNonNull(map);
        }

        @Override
        public final Iterator<V> iterator() {
            Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
            return (Iterator<V>) new ValueIterator(it);
        }

        @Override
        public final boolean remove(Object obj) {
            try {
                return super.remove(obj);
            } catch (UnsupportedOperationException unused) {
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    if (SocketAckCallback.equal(obj, entry.getValue())) {
                        map.remove(entry.getKey());
                        return true;
                    }
                }
                return false;
            }
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            try {
                Objects.requireNonNull(collection);
                return super.removeAll(collection);
            } catch (UnsupportedOperationException unused) {
                // Keys whose values are in collection are gathered first and removed afterwards,
                // so the map is not changed while its entry set is being iterated.
                HashSet hashSet = new HashSet();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    if (collection.contains(entry.getValue())) {
                        hashSet.add(entry.getKey());
                    }
                }
                return map.keySet().removeAll(hashSet);
            }
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            try {
                Objects.requireNonNull(collection);
                return super.retainAll(collection);
            } catch (UnsupportedOperationException unused) {
                // Collects the keys whose values appear in collection and keeps only those keys;
                // every other entry leaves the map.
                HashSet hashSet = new HashSet();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    if (collection.contains(entry.getValue())) {
                        hashSet.add(entry.getKey());
                    }
                }
                return map.keySet().retainAll(hashSet);
            }
        }

        @Override
        public final void clear() {
            map.clear();
        }

        @Override
        public final boolean contains(Object obj) {
            return map.containsValue(obj);
        }

        @Override
        public final boolean isEmpty() {
            return map.isEmpty();
        }

        @Override
        public final int size() {
            return map.size();
        }
    }

    /**
     * Live key view: membership, size and emptiness are read from the map on each call.
     */
    public static class KeySet<K, V> extends Sets.ImprovedAbstractSet<K> {
        @Weak
        public final Map<K, V> map;

        public KeySet(Map<K, V> map) {
            this.map = Objects.requireNonNull(map);
        }

        @Override
        public final boolean contains(Object obj) {
            return map.containsKey(obj);
        }

        @Override
        public final boolean isEmpty() {
            return map.isEmpty();
        }

        @Override
        public final int size() {
            return map.size();
        }
    }

    /**
     * Creates the entry-set and values views on first request and keeps returning the same
     * instances; the transient caches are not serialized and are rebuilt on next use.
     */
    public static abstract class ViewCachingMap<K, V> extends AbstractMap<K, V> {
        public transient MultimapBase.AsMap.Entries entrySetCache;
        public transient Values<K, V> valuesCache;

        @Override
        public final Set<Map.Entry<K, V>> entrySet() {
            MultimapBase.AsMap.Entries entries = entrySetCache;
            if (entries == null) {
                // The entry set is an inner class of the map view that extends this class.
                MultimapBase.AsMap asMap = (MultimapBase.AsMap) this;
                entries = entrySetCache = asMap.new Entries();
            }
            return (Set<Map.Entry<K, V>>) (Set) entries;
        }

        @Override
        public final Collection<V> values() {
            Values<K, V> values = valuesCache;
            if (values != null) {
                return values;
            }
            // The values view is backed by this map, so later changes to the map show through it.
            Values<K, V> values2 = new Values<>(this);
            valuesCache = values2;
            return values2;
        }
    }
}
