/*
 * Plays the video of the captured news item through the activity when invoked. Unlike the opener
 * that stores the video permission flag first, it reads and writes no preference.
 */
package app.main;

import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewsItemOpener extends Lambda implements Function0 {
    public final MainActivity activity;
    public final NewsItem newsItem;

    public NewsItemOpener(MainActivity mainActivity, NewsItem newsItem) {
        super(0);
        this.activity = mainActivity;
        this.newsItem = newsItem;
    }

    @Override // functions.Function0
    public final Object invoke() {
        String[] extraKeys = MainActivity.e0;
        this.activity.playVideo(this.newsItem);
        return Unit.INSTANCE;
    }
}
