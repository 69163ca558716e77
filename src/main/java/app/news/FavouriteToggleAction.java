/*
 * Zero-argument retry action for a favourite toggle: shows loading and launches
 * ToggleFavGeneralAction for the stored item, paired with FavouriteToggleErrorHandler so a failure
 * reverts the item and can offer this retry again.
 */
package app.news;

import com.evrono.infoapps.models.NewsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavouriteToggleAction extends Lambda implements Function0 {
    public final NewsItem item;
    public final NewsViewModel viewModel;

    public FavouriteToggleAction(NewsViewModel viewModel, NewsItem newsItem) {
        super(0);
        this.viewModel = viewModel;
        this.item = newsItem;
    }

    @Override
    public Object invoke() {
        NewsViewModel viewModel = this.viewModel;
        viewModel.getClass();
        NewsItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "newsItem");
        // Loading is shown before the launch and hidden by the error handler on failure.
        viewModel.showLoading();
        viewModel.launchWithErrorHandler(new FavouriteToggleErrorHandler(viewModel, item), new ToggleFavGeneralAction(viewModel, item, null));
        return Unit.INSTANCE;
    }
}
