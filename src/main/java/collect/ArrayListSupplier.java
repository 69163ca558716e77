/*
 * Supplies a new, empty ArrayList on each get call, presized to expectedValuesPerKey, a count the
 * constructor first passes to Logger2.checkNonnegative.
 */
package collect;

import function.Supplier;
import logging.Logger2;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier<V> implements Supplier, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListSupplier(int expectedValuesPerKey) {
        Logger2.checkNonnegative(expectedValuesPerKey, "expectedValuesPerKey");
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public final Object get() {
        return new ArrayList(this.expectedValuesPerKey);
    }
}
