/*
 * Concrete n_2 whose a() passes this instance to the stored function d, so the handler receives
 * its own callback.
 */
package androidx.activity;

public final class p_2 extends n_2 {
    public final ag.l_2<n_2, qf.p_2> d;

    public p_2(_c onBackPressed, boolean enabled) {
        super(enabled);
        this.d = onBackPressed;
    }

    @Override
    public final void a() {
        this.d.invoke(this);
    }
}
