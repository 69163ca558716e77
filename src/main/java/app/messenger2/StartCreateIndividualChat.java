package app.messenger2;

import android.os.Bundle;

import com.evrono.ka802800048782.R;

import strings.ArgsStringBuilder;
import androidx.navigation.NavDirections;

/**
 * Action arguments for the individual chat picker. Only label goes into the bundle.
 */
public final class StartCreateIndividualChat implements NavDirections {
    public final int label;

    public final int actionId;

    public StartCreateIndividualChat() {
        this(R.string.messenger_select_participant);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        return bundle;
    }

    public final String toString() {
        return ArgsStringBuilder.finish(
                new StringBuilder("StartCreateIndividualChat(label="),
                this.label,
                ")"
        );
    }

    public StartCreateIndividualChat(int label) {
        this.label = label;
        this.actionId = R.id.startCreateIndividualChat;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    /**
     * actionId is fixed per class, so equality compares label alone, and hashCode is label itself.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof StartCreateIndividualChat)) {
            return false;
        }

        StartCreateIndividualChat startCreateIndividualChat =
                (StartCreateIndividualChat) o;

        return this.label == startCreateIndividualChat.label;
    }

    public final int hashCode() {
        return this.label;
    }
}
