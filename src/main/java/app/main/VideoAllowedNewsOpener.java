package app.main;

import com.evrono.infoapps.models.ModelHelpers;
import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.ui.main.MainActivity;

import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

/**
 * Records video consent, then plays the item.
 */
public final class VideoAllowedNewsOpener extends LambdaBase implements ZeroArgFunction {
    public final MainActivity activity;
    public final NewsItem newsItem;

    public VideoAllowedNewsOpener(MainActivity mainActivity, NewsItem newsItem) {
        super(0);
        this.activity = mainActivity;
        this.newsItem = newsItem;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        String[] extraKeys = MainActivity.EXTRA_KEYS;
        MainActivity mainActivity = this.activity;
        // The consent flag is written before playVideo is called, so it is already stored when
        // playback starts.
        ModelHelpers.putBooleanPref(mainActivity.getPreferences().prefs, "is_video_allowed", true);
        mainActivity.playVideo(this.newsItem);
        return Unit.INSTANCE;
    }
}
