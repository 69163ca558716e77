/*
 * Holds the news filter screen's navigation arguments: a label string resource and an optional
 * NewsListFilter. fromBundle reads both with defaults: R.string.filter_news for the label and null
 * for the filter. Equality and hashing cover both fields, so two args objects match when their
 * labels are equal and their filters are equal or both null.
 */
package ui.newsfilter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.ui2.BundleUtils;

import com.evrono.infoapps.models.NewsListFilter;
import com.evrono.ka802800048782.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/* Navigation arguments of the news filter screen. */
public final class NewsFilterFragmentArgs implements NavArgs {
    public final int label;
    public final NewsListFilter newsListFilter;

    /**
     * Uses the same defaults as fromBundle when no arguments are given.
     */
    public NewsFilterFragmentArgs() {
        this(R.string.filter_news, null);
    }

    public static final NewsFilterFragmentArgs fromBundle(Bundle bundle) {
        int label;
        NewsListFilter newsListFilter;
        // Reads the label only when the key check passes; otherwise the default resource is used.
        label = BundleUtils.hasBundleKey(bundle, "bundle", NewsFilterFragmentArgs.class, "label") ? bundle.getInt("label") : R.string.filter_news;
        if (bundle.containsKey("newsListFilter")) {
            // Checked only when the key is present. A NewsListFilter type that is neither
            // Parcelable nor Serializable fails here with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(NewsListFilter.class) || Serializable.class.isAssignableFrom(NewsListFilter.class)) {
                // A stored value of another type would fail this cast with ClassCastException.
                newsListFilter = (NewsListFilter) bundle.get("newsListFilter");
            } else {
                throw new UnsupportedOperationException(NewsListFilter.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            newsListFilter = null;
        }
        return new NewsFilterFragmentArgs(label, newsListFilter);
    }

    public NewsFilterFragmentArgs(int label, NewsListFilter newsListFilter) {
        this.label = label;
        this.newsListFilter = newsListFilter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewsFilterFragmentArgs)) return false;
        NewsFilterFragmentArgs that = (NewsFilterFragmentArgs) o;
        if (this.label != that.label) return false;
        if (!Intrinsics.areEqual(newsListFilter, that.newsListFilter)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = label;
        // Example: label L with a null filter hashes to 31 * L.
        result = 31 * result + (newsListFilter == null ? 0 : newsListFilter.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NewsFilterFragmentArgs(label=" + label + ", newsListFilter=" + newsListFilter + ")";
    }
}
