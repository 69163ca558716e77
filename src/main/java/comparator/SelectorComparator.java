/*
 * Compares two objects by a list of key functions taken in turn: each selector extracts a key from
 * both objects, and the first pair of keys that differ decides the order.
 */
package comparator;

import bindings.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class SelectorComparator implements Comparator {
    public final Function1[] selectors;

    public final int compare(Object a, Object b) {
        Function1[] selectors = this.selectors;
        Intrinsics.checkNotNullParameter(selectors, "$selectors");

        //loop through selectors until one does not compare equal
        int result = 0;
        // Selectors run in array order, and the loop stops at the first nonzero result; if every
        // pair ties or the array is empty, the result stays 0. Example: keys (2, "b") against (2,
        // "a") tie on the first selector, so the second decides and gives a positive result.
        for(Function1 selector: selectors){
            int rez = ViewBindings.compareValues((Comparable)selector.invoke(a), (Comparable)selector.invoke(b));
            if (rez != 0){result = rez; break;}
        }
        return result;
    }

    public SelectorComparator(Function1[] selectors) {
        super();
        this.selectors = selectors;
    }
}
