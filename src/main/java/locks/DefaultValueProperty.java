/*
 * A lazy value that answers any recursive access with a RecursionResult. That result carries the
 * fixed default stored in defaultValue, with the flag false, whatever the firstTime argument is.
 */
package locks;

import ag.a_2;

import rf.v_2;

public final class DefaultValueProperty extends StorageManager.LazyValue<Object> {
   public final Object defaultValue;

   public DefaultValueProperty(StorageManager storageManager, a_2 computation) {
      super(storageManager, computation);
      this.defaultValue = v_2.g;
   }

   @Override
   public final StorageManager.RecursionResult<Object> onRecursion(boolean firstTime) {
      return new StorageManager.RecursionResult<>(this.defaultValue, false);
   }
}
