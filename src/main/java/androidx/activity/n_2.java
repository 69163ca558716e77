/*
 * Base for callbacks, holding an enabled flag a, a thread-safe list b of a_2 entries, an optional
 * function c, and an abstract a().
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class n_2 {
    public final CopyOnWriteArrayList<a_2> b = new CopyOnWriteArrayList<>();
    public boolean a;
    public ag.a_2<qf.p_2> c;

    public n_2(boolean enabled) {
        this.a = enabled;
    }

    public abstract void a();
}
