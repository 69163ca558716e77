/*
 * Navigation action to the response confirmation screen that carries only a "label" string
 * resource id in its Bundle. The no-argument constructor uses the add-response title as the label.
 * The action id is the same for every instance, so equality rests on label alone and the hash code
 * is the label value itself.
 */
package app.news.responsesignature;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;


public final class StartResponseConfirmationAction implements NavDirections {
    public final int label;
    public final int actionId;

    public StartResponseConfirmationAction() {
        this(R.string.news_add_response_title);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        return bundle;
    }

    public StartResponseConfirmationAction(int label) {
        this.label = label;
        this.actionId = R.id.startResponseConfirmationFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartResponseConfirmationAction)) {
            return false;
        }
        StartResponseConfirmationAction other = (StartResponseConfirmationAction) obj;
        return this.label == other.label;
    }

    public int hashCode() {
        return this.label;
    }

    public String toString() {
        return "StartResponseConfirmationFragment(label=" + this.label + ")";
    }
}
