package app.ui.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

/**
 * Arguments for the R.id.startLanguageSettingsFragment action: the label resource and whether the
 * screen picks the translation language instead of the app language.
 */
public final class StartLanguageFragmentAction implements NavDirections {
    public final int label;
    public final boolean isTranslation;

    public StartLanguageFragmentAction(int label, boolean isTranslation) {
        this.label = label;
        this.isTranslation = isTranslation;
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        args.putInt("label", label);
        args.putBoolean("isTranslation", isTranslation);
        return args;
    }

    @Override
    public int getActionId() {
        return R.id.startLanguageSettingsFragment;
    }
}
