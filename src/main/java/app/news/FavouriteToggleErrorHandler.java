/*
 * Failure handler for the favourite toggle request: hides loading, shows any message from
 * handleApiError with a FavouriteToggleAction retry, reverts the item's favourite flag and
 * republishes the item.
 */
package app.news;

import com.evrono.infoapps.models.NewsItem;

import app.extensions.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavouriteToggleErrorHandler extends Lambda implements Function2 {
    public final NewsItem item;
    public final NewsViewModel viewModel;

    public FavouriteToggleErrorHandler(NewsViewModel viewModel, NewsItem newsItem) {
        super(2);
        this.viewModel = viewModel;
        this.item = newsItem;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        Intrinsics.checkNotNullParameter((Function2) obj2, "<anonymous parameter 1>");
        NewsViewModel viewModel = this.viewModel;
        viewModel.hideLoading();
        NewsItem item = this.item;
        String handleApiError = CommonExtensionsKt.handleApiError(viewModel.getApplication(), th, new FavouriteToggleAction(viewModel, item));
        // The message is posted only when handleApiError returns non-null; the revert and
        // republish below happen either way.
        if (handleApiError != null) {
            viewModel.getErrorMessage().setValue(handleApiError);
        }
        // the request failed, so undo the local favourite toggle
        item.setFavourite(!item.getFavourite());
        // Posting after the flip means observers get the reverted flag, for example a flag that
        // was true comes back as false.
        viewModel.updatedItem.setValue(item);
        return Unit.INSTANCE;
    }
}
