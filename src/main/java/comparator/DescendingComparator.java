/*
 * Orders two Comparable values in reverse natural order by swapping the operands of compareTo,
 * through one shared instance whose reversed() returns the ascending singleton.
 */
package comparator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class DescendingComparator implements Comparator {
   public static final DescendingComparator INSTANCE = new DescendingComparator();

   public final int compare(Object a, Object b) {
      Intrinsics.checkNotNullParameter((Comparable)a, "a");
      Intrinsics.checkNotNullParameter((Comparable)b, "b");
      // Swapping the operands instead of negating the result keeps the sign right even when
      // compareTo returns Integer.MIN_VALUE, whose negation overflows.
      return ((Comparable)b).compareTo(a);
   }

   public final Comparator<Comparable<Object>> reversed() {
      return (Comparator<Comparable<Object>>) 
         AscendingComparator.INSTANCE;
   }

   private DescendingComparator() {
      super();
   }
}
