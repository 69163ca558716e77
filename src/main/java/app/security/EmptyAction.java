package app.security;

import functions.Function0;

import internal.Lambda;
import app.ui.layout.Unit;

/**
 * Action that does nothing and returns Unit; it is shared through INSTANCE.
 */
public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
