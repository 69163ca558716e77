/*
 * Navigation action to the add-response screen carrying one int label argument, which defaults to
 * the news_add_response_title string resource. The action id is always R.id.startAddResponse, so
 * equals, hashCode and toString depend on the label alone.
 */
package app.navargs3;

import android.os.Bundle;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

public final class StartAddResponseAction implements NavDirections {
    public final int actionId;

    public final int label;

    public StartAddResponseAction() {
        this(R.string.news_add_response_title);
    }

    public StartAddResponseAction(int label) {
        this.label = label;
        this.actionId = R.id.startAddResponse;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, holding the label under the key label.
        Bundle result = new Bundle();
        result.putInt("label", this.label);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StartAddResponseAction)) return false;
        StartAddResponseAction that = (StartAddResponseAction) object;
        return label == that.label;
    }

    @Override
    public final int hashCode() {
        return label;
    }

    @Override
    public final String toString() {
        return "StartAddResponse(label=" + label + ")";
    }
}
