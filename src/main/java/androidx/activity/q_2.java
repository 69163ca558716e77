/*
 * Interface extending androidx.lifecycle.p_2 that exposes an OnBackPressedDispatcher through j().
 */
package androidx.activity;

public interface q_2 extends androidx.lifecycle.p_2 {
    OnBackPressedDispatcher j();
}
