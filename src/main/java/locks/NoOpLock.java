/*
 * A Lockable whose lock and unlock do nothing, offered as two separate static instances. The class
 * also hosts two static helpers that map class descriptors and names through og.c_2's lookup
 * tables.
 */
package locks;

import app.database.l_2;

public final class NoOpLock implements Lockable {
   public static final NoOpLock instance = new NoOpLock();
   public static final NoOpLock sharedInstance = new NoOpLock();

   /**
    * Looks up the descriptor's name in og.c_2.k. A hit is resolved against the descriptor's
    * built-ins. Any descriptor without an entry raises IllegalArgumentException with the
    * descriptor in the message.
    */
   public static pg.e_2 mapToReadOnlyCollection(pg.e_2 descriptor) {
      nh.d_2 fqName = qh.h_2.g(descriptor);
      String ignored = og.c_2.a;
      nh.c_2 readOnlyName = og.c_2.k.get(fqName);
      if (readOnlyName != null) {
         return uh.a_2.e(descriptor).j(readOnlyName);
      } else {
         StringBuilder message = new StringBuilder("Given class ");
         message.append(descriptor);
         message.append(" is not a read-only collection");
         throw new IllegalArgumentException(message.toString());
      }
   }

   public static pg.e_2 getBuiltInsClass(NoOpLock lock, nh.c_2 fqName, mg.j_2 builtIns) {
      // getClass on a null lock throws NullPointerException, so this line acts as a null check on
      // the receiver.
      lock.getClass();
      l_2.f(builtIns, "builtIns");
      String ignored = og.c_2.a;
      // Returns null when og.c_2.f has no class id for fqName. Otherwise the result is whatever
      // builtIns.j gives for that id's b().
      nh.b_2 classId = og.c_2.f(fqName);
      pg.e_2 result;
      if (classId != null) {
         result = builtIns.j(classId.b());
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Both methods are empty, so code guarded by this lock runs with no mutual exclusion.
    */
   @Override
   public void lock() {
   }

   @Override
   public void unlock() {
   }
}
