/*
 * Declares factories that build StorageManager's cached, lazily computed and default-valued
 * holders from supplied computations. It also builds a MainProvider wired with a recursion
 * callback and a post-computation step.
 */
package locks;

import ag.a_2;
import ag.l_2;

public interface ComponentProvider {
   StorageManager.Cache provideCache();

   StorageManager.LazyValue provideHandler(a_2 computation);

   StorageManager.Loader provideLoader();

   StorageManager.Filter provideFilter(l_2 compute);

   MainProvider provideStorage(Computation computation, ei.f_2.c onRecursion, PostComputation postCompute);

   StorageManager.Mapper provideMapper(l_2 compute);

   StorageManager.Builder provideBuilder(a_2 computation);

   DefaultValueProperty provideDefault(a_2 computation);
}
