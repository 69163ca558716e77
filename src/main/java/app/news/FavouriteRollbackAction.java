/*
 * Zero-argument retry action: shows loading and relaunches the favourite rollback request for the
 * stored item, attaching FavouriteRollbackErrorHandler so a new failure can offer this same retry
 * again.
 */
package app.news;

import com.evrono.infoapps.models.NewsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavouriteRollbackAction extends Lambda implements Function0 {
    public final NewsItem item;
    public final NewsViewModel viewModel;

    public FavouriteRollbackAction(NewsViewModel viewModel, NewsItem newsItem) {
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
        // Loading is shown before the launch; the error handler hides it again on failure.
        viewModel.showLoading();
        viewModel.launchWithErrorHandler(new FavouriteRollbackErrorHandler(viewModel, item), new FavouriteRollbackRequest(viewModel, item, null));
        return Unit.INSTANCE;
    }
}
