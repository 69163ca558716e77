package contactdetails;

import app.database.Lambda;
import app.ui.layout.Unit;

import functions.Function0;

/**
 * Cancel action of the email confirmation dialog. It does nothing and returns Unit.
 */
public final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
