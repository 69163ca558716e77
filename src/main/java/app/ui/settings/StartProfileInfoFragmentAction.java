package app.ui.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

/**
 * Arguments for the R.id.startPersonalDetailsFragment action to the personal details screen; the only argument is the label
 * resource.
 */
public final class StartProfileInfoFragmentAction implements NavDirections {
    public final int label;

    public StartProfileInfoFragmentAction(int label) {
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
        return R.id.startPersonalDetailsFragment;
    }
}
