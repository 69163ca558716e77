/*
 * Casts each entry to a KeyedValue and returns what its computation's e() yields.
 */
package locks;

import ag.l_2;

public final class ContentGetter implements l_2 {
   @Override
   public final Object invoke(Object entry) {
      return ((StorageManager.KeyedValue)entry).computation.e();
   }
}
