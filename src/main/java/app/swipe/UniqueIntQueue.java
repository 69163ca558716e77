/*
 * A LinkedList of Integer in which adding a value that is already present does nothing and returns
 * false, so each position appears at most once. Both add and offerUnique rely on a linear contains
 * scan. For a non-Integer argument, contains, indexOf and lastIndexOf report not found, and remove
 * returns false when that argument is non-null.
 */
package app.swipe;

import java.util.LinkedList;

/**
 * Queue of adapter positions that ignores positions already queued.
 */
public final class UniqueIntQueue extends LinkedList<Integer> {

   @Override
   public final boolean contains(Object element) {
      return element instanceof Integer ? super.contains((Integer) element) : false;
   }

   public final boolean offerUnique(int e) {
      // Example: offering 3 to [3, 5] leaves the queue unchanged and returns false, while offering
      // 7 gives [3, 5, 7].
      return this.contains(e) ? false : super.add(Integer.valueOf(e));
   }

   @Override
   public final int indexOf(Object element) {
      return element instanceof Integer ? super.indexOf((Integer) element) : -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      return element instanceof Integer ? super.lastIndexOf((Integer) element) : -1;
   }

   @Override
   public final boolean remove(Object element) {
      return element != null && !(element instanceof Integer) ? false : super.remove((Integer) element);
   }

   @Override
   public final boolean add(Integer element) {
      return this.offerUnique(((Number) element).intValue());
   }

   @Override
   public final int size() {
      return super.size();
   }
}
