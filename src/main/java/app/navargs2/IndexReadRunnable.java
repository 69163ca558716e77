/*
 * Runnable with no effect, for places where a Runnable is required.
 */
package app.navargs2;

public final class IndexReadRunnable implements Runnable {

    @Override
    public final void run() {
        // Intentionally does nothing.
    }
}
