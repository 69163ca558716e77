package app.ui.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

/**
 * Arguments for the R.id.startSecurityFragment action to the security screen; the only argument is the label
 * resource.
 */
public final class StartSecurityFragmentAction implements NavDirections {
    public final int label;

    public StartSecurityFragmentAction(int label) {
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
        return R.id.startSecurityFragment;
    }
}
