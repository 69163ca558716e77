/*
 * Holds a list of pending callbacks guarded by the lock object b and a done flag c. a() sets the
 * flag, then runs and clears every queued callback. The constructor keeps onDisable in a.
 */
package androidx.activity;

import java.util.ArrayList;

public final class m_2 {
    public boolean c;
    public final ag.a_2<qf.p_2> a;
    public final Object b = new Object();
    /**
     * Read and cleared only under lock b in a().
     */
    public final ArrayList d = new ArrayList();

    public m_2(ComponentActivity.e_2 source, c_2 onDisable) {
        this.a = onDisable;
    }

    /** Marks this as done, then runs and clears all pending callbacks. */
    public final void a() {
        synchronized (this.b) {
            c = true;
            for (ag.a_2 callback : (ArrayList<ag.a_2>) d) {
                callback.e();
            }
            d.clear();
            qf.p_2 unit = qf.p_2.a;
        }
    }
}
