/*
 * Click handler built around one NewsDetails snapshot. On click it wraps that snapshot in a
 * NewsItem and passes it to the fragment's activity callback. The view argument is only
 * null-checked, and when the fragment has no callback the click is dropped.
 */
package app.news.details;

import android.view.View;

import app.ui.base.ActivityCallback;
import app.ui.base.BaseCallbackFragment;
import com.evrono.infoapps.models.NewsDetails;
import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler that plays the article's video through the activity callback.
 */
public final class ShareNewsItemAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewsDetails details;
    public final NewsDetailsFragment fragment;

    public ShareNewsItemAction(NewsDetailsFragment newsDetailsFragment, NewsDetails newsDetails) {
        super(1);
        this.fragment = newsDetailsFragment;
        this.details = newsDetails;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Uses the details captured at construction, not the fragment's current newsDetails.
        NewsItem newsItem = new NewsItem(this.details);
        BaseCallbackFragment baseFragment = this.fragment;
        ActivityCallback callback = baseFragment.getCallback();
        if (callback != null) {
            callback.playNewsVideo(newsItem);
        }
        return Unit.INSTANCE;
    }
}
