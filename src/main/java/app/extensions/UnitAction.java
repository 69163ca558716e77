/*
 * No-op zero-argument function whose shared INSTANCE returns Unit, for places where a callback is
 * required but nothing should happen.
 */
package app.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitAction extends Lambda implements Function0 {
   public static final UnitAction INSTANCE = new UnitAction();

   public UnitAction() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
