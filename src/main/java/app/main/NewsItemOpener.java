package app.main;

import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.ui.main.MainActivity;

import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

/**
 * Plays the news item's video without changing any preference.
 */
public final class NewsItemOpener extends LambdaBase implements ZeroArgFunction {
    public final MainActivity activity;
    public final NewsItem newsItem;

    public NewsItemOpener(MainActivity mainActivity, NewsItem newsItem) {
        super(0);
        this.activity = mainActivity;
        this.newsItem = newsItem;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        String[] extraKeys = MainActivity.EXTRA_KEYS;
        // The playVideo call is the only effect.
        this.activity.playVideo(this.newsItem);
        return Unit.INSTANCE;
    }
}
