/*
 * Describes navigation to the add-association completion screen: a fixed action id plus a label
 * resource and an optional message, packed into a Bundle under the keys label and message.
 * Equality and hash use only label and message, since the action id is the same for every
 * instance.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

public final class StartAddAssociationCompleteFragment implements NavDirections {
    public final int label;
    public final String message;
    public final int actionId;

    public StartAddAssociationCompleteFragment(int label, String message) {
        this.label = label;
        this.message = message;
        this.actionId = R.id.startAddAssociationCompleteFragment;
    }

    public StartAddAssociationCompleteFragment() {
        // Defaults to the congratulations label and no message; a null message is still put under
        // its key.
        this(R.string.congratulations, null);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putString("message", this.message);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StartAddAssociationCompleteFragment)) return false;

        StartAddAssociationCompleteFragment that = (StartAddAssociationCompleteFragment) o;

        if (label != that.label) return false;
        return Intrinsics.areEqual(message, that.message);
    }

    @Override
    public int hashCode() {
        int result = label;
        // With label 1 and a null message the hash is 31 * 1 + 0 = 31.
        result = 31 * result + (message == null ? 0 : message.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StartAddAssociationCompleteFragment(label=" + label + ", message=" + message + ")";
    }
}
