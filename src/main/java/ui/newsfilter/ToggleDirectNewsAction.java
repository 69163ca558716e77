/*
 * Applies a fresh NewsListFilter on a click. Only the adapter's hasDirectNews value is copied
 * over.
 */
package ui.newsfilter;

import android.view.View;

import com.evrono.infoapps.models.NewsListFilter;
import com.evrono.infoapps.ui.main.news.news_filter.NewsFilterFragment;

import app.extensions.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Resets the filter, keeping only whether direct news are available.
public final class ToggleDirectNewsAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewsFilterFragment fragment;

    public ToggleDirectNewsAction(NewsFilterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        final NewsListFilter emptyScreenOptions = new NewsListFilter();
        NewsFilterAdapter adapter = fragment.adapter;
        // A missing adapter, a missing filter, or a null value all give false.
        boolean hasDirectNews = CommonExtensionsKt.isTrue(
                adapter != null && adapter.listFilter != null
                        ? adapter.listFilter.getHasDirectNews()
                        : null
        );
        emptyScreenOptions.setHasDirectNews(hasDirectNews);
        // The new filter goes only to applyFilter. The adapter's listFilter is not replaced here.
        fragment.applyFilter(emptyScreenOptions);
        return Unit.INSTANCE;
    }
}
