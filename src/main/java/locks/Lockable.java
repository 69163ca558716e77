/*
 * Lock contract with one implementation that forwards to a java.util.concurrent Lock and one that
 * does nothing.
 */
package locks;

public interface Lockable {
   void lock();

   void unlock();
}
