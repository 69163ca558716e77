/*
 * Closes the news filter screen and hands the adapter's current filter back to the caller. The
 * adapter's NewsListFilter is placed in a bundle under "newsFilter" and set as a fragment result
 * with that same request key. Only then is the back stack popped.
 */
package ui.newsfilter;

import android.view.View;

import androidx.core.os.BundleKt;

import com.evrono.infoapps.models.NewsListFilter;
import com.evrono.infoapps.ui.main.news.news_filter.NewsFilterFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Passes the chosen filter back as a fragment result and leaves the screen. */

public final class ApplyFilterAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewsFilterFragment fragment;

    public ApplyFilterAction(NewsFilterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View o) {
        View it = (View) o;

        Intrinsics.checkNotNullParameter(it, "it");
        NewsFilterAdapter adapter = fragment.adapter;
        // If the fragment has no adapter yet, a null filter is delivered.
        NewsListFilter filter = adapter == null
                ? null
                : adapter.listFilter;
        Pair[] pairs = new Pair[]{new Pair<>("newsFilter", filter)};

        // The result is registered before popping, so it is already stored when the screen leaves.
        androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "newsFilter",
                BundleKt.bundleOf(pairs));

        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();

        return Unit.INSTANCE;
    }
}
