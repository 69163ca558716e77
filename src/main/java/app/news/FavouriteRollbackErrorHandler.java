/*
 * Failure handler for the favourite rollback request: hides loading, turns the throwable into a
 * message through handleApiError with a retry action, and republishes the item so observers redraw
 * it.
 */
package app.news;

import com.evrono.infoapps.models.NewsItem;

import app.extensions.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavouriteRollbackErrorHandler extends Lambda implements Function2 {
    public final NewsItem item;
    public final NewsViewModel viewModel;

    public FavouriteRollbackErrorHandler(NewsViewModel viewModel, NewsItem newsItem) {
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
        // The retry is a FavouriteRollbackAction for the same item, whose launch installs a new
        // handler of this class, so each failed retry can be offered again.
        String handleApiError = CommonExtensionsKt.handleApiError(viewModel.getApplication(), th, new FavouriteRollbackAction(viewModel, item));
        if (handleApiError != null) {
            viewModel.getErrorMessage().setValue(handleApiError);
        }
        // The item is posted as it is, with no field changed, whether or not a message was
        // produced.
        viewModel.updatedItem.setValue(item);
        return Unit.INSTANCE;
    }
}
