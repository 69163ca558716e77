/*
 * Navigation direction to the registration-complete screen, carrying a title resource and an
 * optional message. The no-argument constructor uses the congratulations title and a null message.
 * getArguments puts both values under "label" and "message", including a null message. Equality
 * covers label and message only.
 */
package app.signup.registration;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

public final class StartRegistrationCompleteAction implements NavDirections {

    public final int label;

    public final String message;

    public final int actionId;

    public StartRegistrationCompleteAction(int label, String message) {
        this.label = label;
        this.message = message;
        this.actionId = R.id.startRegistrationCompleteFragment;
    }

    public StartRegistrationCompleteAction() {
        // A null message is stored and later put into the bundle as null.
        this(R.string.congratulations, null);
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putString("message", this.message);
        return bundle;
    }

    public int getActionId() {
        return actionId;
    }

    public boolean equals( final Object object) {
        if (this == object) return true;
        if (!(object instanceof StartRegistrationCompleteAction)) return false;
        StartRegistrationCompleteAction other = (StartRegistrationCompleteAction) object;
        if (this.label != other.label) return false;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        return true;
    }

    public int hashCode() {
        // Example: label 2 with a null message gives (0 * 31 + 2) * 31 + 0 = 62.
        return (((0 * 31) + this.label) * 31) + (this.message == null ? 0 : this.message.hashCode());
    }

    public String toString() {
        // The text starts with "StartRegistrationCompleteFragment(", not the class name.
        var sb = new StringBuilder("StartRegistrationCompleteFragment(label=");
        sb.append(this.label);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }
}
