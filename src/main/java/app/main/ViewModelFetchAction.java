package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import app.database.Intrinsics;
import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

/**
 * Sends the given association ID to storeDeviceToken.
 */
public final class ViewModelFetchAction extends LambdaBase implements ZeroArgFunction {
    public final MainActivity activity;
    public final String associationId;

    public ViewModelFetchAction(MainActivity mainActivity, String associationId) {
        super(0);
        this.activity = mainActivity;
        this.associationId = associationId;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        MainViewModel mainViewModel = this.activity.viewModel;
        // If viewModel is not yet initialized, it throws instead of doing nothing.
        if (mainViewModel != null) {
            mainViewModel.storeDeviceToken(this.associationId);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
