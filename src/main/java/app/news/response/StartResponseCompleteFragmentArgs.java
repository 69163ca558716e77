/*
 * Navigation directions for the start-response-complete action, carrying a required news id and an
 * int label. getArguments writes them under "news_id" and "label", so the receiving side must read
 * those exact keys, not the field name.
 */
package app.news.response;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class StartResponseCompleteFragmentArgs
implements NavDirections {
    public final int actionId;
    public final int label;
    public final String newsId;

    public StartResponseCompleteFragmentArgs(String newsId, int label) {
        // Fails fast on a null id; hashCode and equals rely on newsId being non-null.
        Intrinsics.checkNotNullParameter(newsId, "newsId");
        this.newsId = newsId;
        this.label = label;
        this.actionId = R.id.startResponseCompleteFragment;
    }

    /**
     * Compares newsId and then label; actionId is constant and need not be compared.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StartResponseCompleteFragmentArgs)) {
            return false;
        }
        object = (StartResponseCompleteFragmentArgs)object;
        if (!Intrinsics.areEqual(this.newsId, ((StartResponseCompleteFragmentArgs)object).newsId)) {
            return false;
        }
        if (this.label != ((StartResponseCompleteFragmentArgs)object).label) {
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
        bundle.putString("news_id", this.newsId);
        return bundle;
    }

    public int hashCode() {
        // Example: newsId "a" has hash 97 and label 5 gives 97 * 31 + 5 = 3012.
        return this.newsId.hashCode() * 31 + this.label;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("StartResponseCompleteFragment(newsId=");
        stringBuilder.append(this.newsId);
        stringBuilder.append(", label=");
        stringBuilder.append(this.label);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
