/*
 * Navigation directions to the default calendars destination. The bundle carries only a label
 * resource id, and equality and hash depend on that label alone.
 */
package app.ui.settings;

import android.os.Bundle;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

public final class StartDefaultCalendarsFragmentAction implements NavDirections {
    public final int actionId;
    public final int label;

    public StartDefaultCalendarsFragmentAction() {
        // The no-argument form uses the default calendars title string, matching what
        // OpenDefaultCalendarsClick passes.
        this(R.string.default_calendars_title);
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

    public StartDefaultCalendarsFragmentAction(int label) {
        this.label = label;
        // Every instance shares this fixed destination id, so equals and hashCode leave actionId
        // out.
        this.actionId = R.id.startDefaultCalendarsFragment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StartDefaultCalendarsFragmentAction)) return false;

        StartDefaultCalendarsFragmentAction that = (StartDefaultCalendarsFragmentAction) o;

        return label == that.label;
    }

    @Override
    public int hashCode() {
        // Returning the label id keeps the hash consistent with equals, which compares only the
        // label.
        return label;
    }

    @Override
    public String toString() {
        return "StartDefaultCalendarsFragment(label=" + label + ")";
    }
}
