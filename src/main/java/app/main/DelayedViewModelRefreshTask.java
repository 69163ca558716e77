/*
 * A timer task that launches an association reload on the activity's view model. It runs on the
 * timer's thread, not the main thread, and throws if the view model is not yet initialized.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.ui.base.BaseViewModel;

import java.util.TimerTask;

public final class DelayedViewModelRefreshTask extends TimerTask {
    public final MainActivity activity;

    public DelayedViewModelRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        MainViewModel mainViewModel = this.activity.viewModel;
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        BaseViewModel.launch(mainViewModel, new LoadAssociationsContinuation(mainViewModel, null));
    }
}
