package app.ui.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

/**
 * Arguments for the R.id.startManageMessengerFragment action to the manage messenger screen; the only argument is the label
 * resource.
 */
public final class StartMessengerSettingsFragmentAction implements NavDirections {
    public final int label;

    public StartMessengerSettingsFragmentAction(int label) {
        this.label = label;
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        args.putInt("label", label);
        return args;
    }

    @Override
    public int getActionId() {
        return R.id.startManageMessengerFragment;
    }
}
