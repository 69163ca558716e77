/*
 * Describes navigation to the language settings screen, carrying a title label resource and a
 * translation flag. getArguments packs both into a new Bundle under the keys label and
 * isTranslation, while the action id stays fixed.
 */
package app.ui.eventdetail;

import android.os.Bundle;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

public final class StartLanguageSettingsArgs implements NavDirections {
    public final int actionId;
    public final boolean isTranslation;
    public final int label;

    public StartLanguageSettingsArgs(int label, boolean isTranslation) {
        this.label = label;
        this.isTranslation = isTranslation;
        // The action id never varies between instances, which is why equals and hashCode leave it
        // out.
        this.actionId = R.id.startLanguageSettingsFragment;
    }

    /**
     * Defaults to the app language label with translation off.
     */
    public StartLanguageSettingsArgs() {
        this(R.string.app_language, false);
    }

    @Override // navigation.NavActionArgs
    public final Bundle getArguments() {
        // A fresh Bundle is built on each call, so callers never share one.
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putBoolean("isTranslation", this.isTranslation);
        return bundle;
    }

    @Override // navigation.NavActionArgs
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final int hashCode() {
        // Produces label * 31, plus 1 when isTranslation is true or 0 when false. For label L and
        // true, that is L * 31 + 1.
        int i2 = this.label * 31;
        int i3 = this.isTranslation ? 1 : 0;
        return i2 + i3;
    }

    @Override
    public final String toString() {
        return "StartLanguageSettingsFragment(label=" + this.label + ", isTranslation=" + this.isTranslation + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartLanguageSettingsArgs)) {
            return false;
        }
        StartLanguageSettingsArgs startLanguageSettingsArgs = (StartLanguageSettingsArgs) obj;
        if (this.label != startLanguageSettingsArgs.label || this.isTranslation != startLanguageSettingsArgs.isTranslation) {
            return false;
        }
        return true;
    }
}
