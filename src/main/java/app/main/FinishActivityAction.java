package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

/**
 * Finishes the activity when invoked.
 */
public final class FinishActivityAction extends LambdaBase implements ZeroArgFunction {
    public final MainActivity activity;

    public FinishActivityAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // The activity's finish() is the only effect.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
