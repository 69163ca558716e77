/*
 * Navigation arguments for the news details screen: a required news id and a title string
 * resource. fromBundle validates the bundle, and equals, hashCode and toString use both fields.
 */
package app.news.details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.ui2.BundleUtils;
import com.evrono.ka802800048782.R;
import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailsFragmentArgs implements NavArgs {
    public final int label;
    public final String newsId;

    /**
     * The news id should be non-null, since hashCode calls newsId.hashCode().
     */
    public NewsDetailsFragmentArgs(String str, int i) {
        this.newsId = str;
        this.label = i;
    }

    /**
     * The label is optional and falls back to the news details title. The news id is required: a
     * missing key and a null value each throw IllegalArgumentException. For example, a bundle with
     * only newsId "n1" gives that id with the news_details_title label.
     */
    public static final NewsDetailsFragmentArgs fromBundle(Bundle bundle) {
        int i;
        if (BundleUtils.hasBundleKey(bundle, "bundle", NewsDetailsFragmentArgs.class, "label")) {
            i = bundle.getInt("label");
        } else {
            i = R.string.news_details_title;
        }
        if (bundle.containsKey("newsId")) {
            String string = bundle.getString("newsId");
            if (string != null) {
                return new NewsDetailsFragmentArgs(string, i);
            }
            throw new IllegalArgumentException("Argument \"newsId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"newsId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsDetailsFragmentArgs)) {
            return false;
        }
        NewsDetailsFragmentArgs newsDetailsFragmentArgs = (NewsDetailsFragmentArgs) obj;
        return Intrinsics.areEqual(this.newsId, newsDetailsFragmentArgs.newsId) && this.label == newsDetailsFragmentArgs.label;
    }

    @Override
    public int hashCode() {
        return (this.newsId.hashCode() * 31) + this.label;
    }

    @Override
    public String toString() {
        return "NewsDetailsFragmentArgs(newsId=" + this.newsId + ", label=" + this.label + ")";
    }
}
