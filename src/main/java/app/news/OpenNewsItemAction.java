/*
 * Confirmation-dialog callback that shows loading on the fragment's view model and launches
 * UnhideNewsItemAction for the stored item through BaseViewModel.launch.
 */
package app.news;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.NewsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import selectdialog.ConfirmationDialog;

public final class OpenNewsItemAction extends Lambda implements Function1 {
    public final NewsItem item;
    public final BaseNewsListFragment<?, ? extends NewsViewModel> viewModelProvider;

    public OpenNewsItemAction(NewsItem newsItem, BaseNewsListFragment<?, ? extends NewsViewModel> viewModelFragment) {
        super(1);
        this.item = newsItem;
        this.viewModelProvider = viewModelFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ConfirmationDialog) obj, "it");
        // Fetched when the dialog confirms, so the fragment must hold its view model by then; a
        // null item fails the check below before loading is shown.
        NewsViewModel viewModel = viewModelProvider.getViewModel();
        viewModel.getClass();
        NewsItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "newsItem");
        viewModel.showLoading();
        BaseViewModel.launch(viewModel, new UnhideNewsItemAction(viewModel, item, null));
        return Unit.INSTANCE;
    }
}
