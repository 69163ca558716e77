/*
 * Click handler that asks the view model to unhide the news item shown in the details fragment. It
 * reads the fragment's current newsDetails at click time. Only when the details and their id are
 * both non-null does it show loading and launch the unhide coroutine with that id; otherwise the
 * click does nothing.
 */
package app.news.details;

import android.view.View;

import app.ui.base.BaseViewModel;
import com.evrono.infoapps.models.NewsDetails;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewsItemClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewsDetailsFragment fragment;

    public NewsItemClickAction(NewsDetailsFragment newsDetailsFragment) {
        super(1);
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        NewsDetailsFragment newsDetailsFragment = this.fragment;
        NewsDetails newsDetails = newsDetailsFragment.newsDetails;
        if (newsDetails != null) {
            String id = newsDetails.getId();
            if (id != null) {
                NewsDetailsViewModel viewModel = newsDetailsFragment.getViewModel();
                // Loading is shown before the coroutine is launched, so it is visible for the
                // whole request.
                viewModel.showLoading();
                BaseViewModel.launch(viewModel, new UnhideNewsItemCoroutine(viewModel, id, null));
            }
        }
        return Unit.INSTANCE;
    }
}
