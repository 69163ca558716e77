/*
 * Holds the arguments of the response-complete screen and rebuilds them from a navigation Bundle.
 * fromBundle requires a non-null news_id string and takes label from the bundle when present, else
 * the congratulations string resource. equals, hashCode and toString all use both fields.
 */
package app.navargs3;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.BundleUtils;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;

public final class ResponseCompleteFragmentArgs implements NavArgs {
    public final String newsId;

    public final int label;


    public ResponseCompleteFragmentArgs(
            String newsId,
            int label
    ) {
        this.newsId = newsId;
        this.label = label;
    }

    public static final ResponseCompleteFragmentArgs fromBundle(Bundle bundle) {
        final String newsId;
        // A bundle with no label key gets R.string.congratulations as its label.
        boolean hasLabel = BundleUtils.hasBundleKey(bundle, "bundle", ResponseCompleteFragmentArgs.class, "label");
        int label = hasLabel ? bundle.getInt("label") : R.string.congratulations;

        // Both a missing news_id key and a key mapped to null are rejected with
        // IllegalArgumentException, so an instance built here always has a non-null newsId.
        if (bundle.containsKey("news_id")) {
            newsId = bundle.getString("news_id");
            if (newsId == null) {
                throw new IllegalArgumentException("Argument \"news_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"news_id\" is missing and does not have an android:defaultValue");
        }

        return new ResponseCompleteFragmentArgs(newsId, label);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ResponseCompleteFragmentArgs)) return false;
        ResponseCompleteFragmentArgs that = (ResponseCompleteFragmentArgs) object;
        return Intrinsics.areEqual(newsId, that.newsId)
                && label == that.label;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields as 31 times the id's hash plus the label, matching the fields
        // equals compares.
        return 31 * newsId.hashCode() + label;
    }

    @Override
    public final String toString() {
        return "ResponseCompleteFragmentArgs(" + "newsId=" + newsId + ", label=" + label + ")";
    }

}
