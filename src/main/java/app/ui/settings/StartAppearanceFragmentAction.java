/*
 * Navigation directions to the appearance destination. The bundle carries only a label resource
 * id, and equality and hash depend on that label alone.
 */
package app.ui.settings;

import android.os.Bundle;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

public final class StartAppearanceFragmentAction implements NavDirections {
    public final int actionId;
    public final int label;

    public StartAppearanceFragmentAction() {
        // The no-argument form uses the appearance string as label, which is the same value
        // OpenAppearanceClick passes.
        this(R.string.account_settings_appearance);
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        args.putInt("label", label);
        return args;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    public StartAppearanceFragmentAction(int label) {
        this.label = label;
        // actionId is the same fixed destination id for every instance, so equals can leave it
        // out.
        this.actionId = R.id.startAppearanceFragment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StartAppearanceFragmentAction)) return false;

        StartAppearanceFragmentAction that = (StartAppearanceFragmentAction) o;

        return label == that.label;
    }

    @Override
    public int hashCode() {
        // The hash is the label id itself, which is consistent with equals comparing only the
        // label.
        return label;
    }

    @Override
    public String toString() {
        return "StartAppearanceFragment(label=" + label + ")";
    }
}
