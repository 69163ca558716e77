package app.ui.settings;

public final class NoOpAction extends bg.n_2 implements ag.a_2 {
    /**
     * Shared instance; LogoutClick passes it as the cancel callback of its dialog.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object e() {
        return qf.p_2.a;
    }
}
