package app.main;

import app.database.Intrinsics;
import app.database.LambdaBase;
import app.ui.layout.Unit;
import com.evrono.infoapps.ui.main.MainActivity;
import functions.OneArgFunction;
import common.SharedState;

/**
 * Callback that drops local session state and sends the user to login with the received string.
 */
public final class SearchResultHandler extends LambdaBase implements OneArgFunction {
    public final MainActivity activity;

    public SearchResultHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object value) {
        String str = (String) value;
        // A null argument fails here, before any state is touched.
        Intrinsics.checkNotNullParameter(str, "it");
        this.activity.loginRedirectPending = false;
        // getClass() is called only so that a null appConstants throws here.
        this.activity.appConstants.getClass();
        SharedState.clearLists();
        this.activity.getPreferences().reset();
        // Runs last, after the flag, shared lists and preferences are reset.
        this.activity.navigateToLogin(str, false);
        return Unit.INSTANCE;
    }
}
