/*
 * Confirmation-dialog callback that, for the stored news item, shows loading and launches
 * HideNewsItemAction on the fragment's view model through the plain BaseViewModel.launch, with no
 * retry handler attached.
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

public final class LoadNewsDetailAction extends Lambda implements Function1 {
    public final NewsItem item;
    public final BaseNewsListFragment<?, ? extends NewsViewModel> viewModelProvider;

    public LoadNewsDetailAction(NewsItem newsItem, BaseNewsListFragment<?, ? extends NewsViewModel> viewModelFragment) {
        super(1);
        this.item = newsItem;
        this.viewModelProvider = viewModelFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ConfirmationDialog) obj, "it");
        // The view model is fetched from the fragment when the dialog confirms, not when this
        // action is built, so it uses whatever view model the fragment holds at that moment.
        NewsViewModel viewModel = viewModelProvider.getViewModel();
        viewModel.getClass();
        NewsItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "newsItem");
        viewModel.showLoading();
        BaseViewModel.launch(viewModel, new HideNewsItemAction(viewModel, item, null));
        return Unit.INSTANCE;
    }
}
