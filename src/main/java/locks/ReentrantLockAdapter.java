/*
 * Lockable that forwards lock and unlock to a java.util.concurrent Lock, which by default is a
 * fresh ReentrantLock.
 */
package locks;

import app.database.l_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ReentrantLockAdapter implements Lockable {
   public final Lock lock;

   /**
    * The int argument is never read. It only selects the constructor that creates a new
    * ReentrantLock.
    */
   public ReentrantLockAdapter(int ignored) {
      this(new ReentrantLock());
   }

   public ReentrantLockAdapter(Lock lock) {
      l_2.f(lock, "lock");
      this.lock = lock;
   }

   @Override
   public void lock() {
      this.lock.lock();
   }

   @Override
   public final void unlock() {
      // With a ReentrantLock, calling unlock from a thread that does not hold the lock throws
      // IllegalMonitorStateException.
      this.lock.unlock();
   }
}
