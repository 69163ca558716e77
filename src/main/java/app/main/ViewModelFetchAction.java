/*
 * Asks the activity's view model to store the device token for the captured association id when
 * invoked. The view model must be initialized by then, or an uninitialized-property exception is
 * thrown and nothing is stored.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelFetchAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final String associationId;

    public ViewModelFetchAction(MainActivity mainActivity, String associationId) {
        super(0);
        this.activity = mainActivity;
        this.associationId = associationId;
    }

    @Override // functions.Function0
    public final Object invoke() {
        MainViewModel mainViewModel = this.activity.viewModel;
        if (mainViewModel != null) {
            mainViewModel.storeDeviceToken(this.associationId);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
