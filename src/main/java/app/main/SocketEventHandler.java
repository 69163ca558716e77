/*
 * Listens to Play Core app update install state; when the reported status equals 11, it asks the
 * activity's update manager to complete the update. Every other status is ignored.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.InstallState;

public final class SocketEventHandler implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public SocketEventHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override 
    public final void onStateUpdate(InstallState installStateData) {
        String[] extraKeys = MainActivity.e0;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (installStateData.installStatus() == 11) {
            mainActivity.getAppUpdateManager().completeUpdate();
        }
    }
}
