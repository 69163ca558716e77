/*
 * Navigation directions to the news answers destination, carrying only a title resource under the
 * key label. The default constructor uses the news_answer title, and equals and hashCode depend on
 * the label alone.
 */
package app.news.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

public final class StartNewsAnswersAction implements NavDirections {
    public final int actionId;
    public final int label;

    public StartNewsAnswersAction() {
        this(R.string.news_answer);
    }

    /**
     * Any int is accepted. The response count click passes the singular or plural answer title
     * here.
     */
    public StartNewsAnswersAction(int i) {
        this.label = i;
        this.actionId = R.id.startNewsAnswersFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartNewsAnswersAction)) {
            return false;
        }
        return this.label == ((StartNewsAnswersAction) obj).label;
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

    @Override
    public int hashCode() {
        return Integer.hashCode(this.label);
    }

    @Override
    public String toString() {
        return "StartNewsAnswersFragment(label=" + this.label + ")";
    }
}
