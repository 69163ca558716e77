/*
 * Navigation directions to the language settings destination, carrying a title resource and an
 * isTranslation flag under the keys label and isTranslation. The translation click sets the flag
 * to true. The default constructor uses the app language title with the flag off.
 */
package app.news.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

public final class StartLanguageSettingsAction implements NavDirections {
    public final int actionId;
    public final boolean isTranslation;
    public final int label;

    public StartLanguageSettingsAction() {
        this(R.string.app_language, false);
    }

    public StartLanguageSettingsAction(int i, boolean z) {
        this.label = i;
        this.isTranslation = z;
        this.actionId = R.id.startLanguageSettingsFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartLanguageSettingsAction)) {
            return false;
        }
        StartLanguageSettingsAction startLanguageSettingsAction = (StartLanguageSettingsAction) obj;
        return this.label == startLanguageSettingsAction.label && this.isTranslation == startLanguageSettingsAction.isTranslation;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putBoolean("isTranslation", this.isTranslation);
        return bundle;
    }

    @Override
    public int hashCode() {
        // The hash is the label hash * 31, plus 1 when the flag is on. For example, label 5 with
        // the flag on gives 5 * 31 + 1 = 156. The assignment inside the if leaves the value
        // unchanged.
        int hashCode = Integer.hashCode(this.label) * 31;
        boolean z = this.isTranslation;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        return "StartLanguageSettingsFragment(label=" + this.label + ", isTranslation=" + this.isTranslation + ")";
    }
}
