/*
 * Navigation direction for the startForgotPassword action, carrying a title label resource that
 * defaults to R.string.forgot_password_title.
 */
package app.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;


public final class StartForgotPasswordAction implements NavDirections {
    public final int actionId;
    public final int label;

    public StartForgotPasswordAction() {
        this(R.string.forgot_password_title);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only label is compared, since actionId is always R.id.startForgotPassword and would add
        // nothing.
        return (obj instanceof StartForgotPasswordAction) && this.label == ((StartForgotPasswordAction) obj).label;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // Each call builds a fresh Bundle, so callers may modify it without affecting later calls.
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        return bundle;
    }

    @Override
    public final int hashCode() {
        return this.label;
    }

    @Override
    public final String toString() {
        return "StartForgotPassword(label=" + this.label + ")";
    }

    public StartForgotPasswordAction(int label) {
        this.label = label;
        this.actionId = R.id.startForgotPassword;
    }
}
