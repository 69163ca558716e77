/*
 * Orders two Comparable values by their natural order through one shared instance. Its reversed()
 * returns the descending singleton rather than wrapping this comparator.
 */
package comparator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class AscendingComparator implements Comparator {
   public static final AscendingComparator INSTANCE = new AscendingComparator();

   public final int compare(Object a, Object b) {
      // Each argument is cast to Comparable before the null check, so a value that is not
      // Comparable fails with ClassCastException.
      Intrinsics.checkNotNullParameter((Comparable)a, "a");
      Intrinsics.checkNotNullParameter((Comparable)b, "b");
      return ((Comparable)a).compareTo(b);
   }

   public final Comparator<Comparable<Object>> reversed() {
      return 
        (Comparator<Comparable<Object>>) DescendingComparator.INSTANCE;
   }
   
   private AscendingComparator() {
   }
}
