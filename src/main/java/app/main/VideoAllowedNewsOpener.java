/*
 * Records that video playback is allowed by setting "is_video_allowed" in preferences, then plays
 * the given news item's video through the activity. The flag is written on every invocation, even
 * when it is already true.
 */
package app.main;

import com.evrono.infoapps.models.ModelHelpers;
import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoAllowedNewsOpener extends Lambda implements Function0 {
    public final MainActivity activity;
    public final NewsItem newsItem;

    public VideoAllowedNewsOpener(MainActivity mainActivity, NewsItem newsItem) {
        super(0);
        this.activity = mainActivity;
        this.newsItem = newsItem;
    }

    @Override // functions.Function0
    public final Object invoke() {
        String[] extraKeys = MainActivity.e0;
        MainActivity mainActivity = this.activity;
        ModelHelpers.putBooleanPref(mainActivity.getPreferences().prefs, "is_video_allowed", true);
        mainActivity.playVideo(this.newsItem);
        return Unit.INSTANCE;
    }
}
