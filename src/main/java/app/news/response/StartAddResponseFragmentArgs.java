/*
 * Navigation directions for the start-add-response action, carrying one int label, a string
 * resource id, in the argument bundle under "label".
 */
package app.news.response;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

public final class StartAddResponseFragmentArgs
implements NavDirections {
    public final int actionId;
    public final int label;

    /**
     * Defaults to the add-response title, the same value the add-response click listener passes.
     */
    public StartAddResponseFragmentArgs() {
        this(R.string.news_add_response_title);
    }

    public StartAddResponseFragmentArgs(int label) {
        this.label = label;
        // actionId is the same resource id whatever the label is.
        this.actionId = R.id.startAddResponseFragment;
    }

    /**
     * Only label is compared, because actionId is fixed by the constructor and cannot differ
     * between two instances.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StartAddResponseFragmentArgs)) {
            return false;
        }
        object = (StartAddResponseFragmentArgs)object;
        if (this.label != ((StartAddResponseFragmentArgs)object).label) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        return bundle;
    }

    public int hashCode() {
        // Returns the label itself, consistent with equals comparing only label.
        return this.label;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("StartAddResponseFragment(label=");
        stringBuilder.append(this.label);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
