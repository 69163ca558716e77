/*
 * Navigation direction for the startHelpFragment action, carrying a label resource that defaults
 * to R.string.help_menu.
 */
package app.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;


public final class StartHelpFragmentAction implements NavDirections {

    public final int actionId;
    public final int label;

    public StartHelpFragmentAction() {
        this(R.string.help_menu);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality looks only at label, since both constructors fix actionId to
        // R.id.startHelpFragment.
        return (obj instanceof StartHelpFragmentAction) && this.label == ((StartHelpFragmentAction) obj).label;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // Each call builds a fresh Bundle holding just the label under the key "label".
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Returning label directly keeps hashes consistent with equality based only on label.
        return this.label;
    }

    @Override
    public final String toString() {
        return "StartHelpFragment(label=" + this.label + ")";
    }

    public StartHelpFragmentAction(int label) {
        this.label = label;
        this.actionId = R.id.startHelpFragment;
    }
}
