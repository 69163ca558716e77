/*
 * Fragment result callback that reloads the news in the details fragment whenever a result
 * arrives. The request key and the result bundle are only null-checked and otherwise ignored, so
 * any result triggers the reload.
 */
package app.news.details;

import android.os.Bundle;

import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageResultListener extends Lambda implements Function2 {
    public final NewsDetailsFragment fragment;

    public LanguageResultListener(NewsDetailsFragment newsDetailsFragment) {
        super(2);
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((String) obj, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter((Bundle) obj2, "<anonymous parameter 1>");
        NewsDetailsFragment.Companion.reloadNews(this.fragment);
        return Unit.INSTANCE;
    }
}
