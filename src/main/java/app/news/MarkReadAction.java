/*
 * Confirmation-dialog callback that launches MarkAsUnreadGeneralAction on the fragment's view
 * model for the stored item, but only while the item is marked read.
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

public final class MarkReadAction extends Lambda implements Function1 {
    public final NewsItem item;
    public final BaseNewsListFragment<?, ? extends NewsViewModel> viewModelProvider;

    public MarkReadAction(NewsItem newsItem, BaseNewsListFragment<?, ? extends NewsViewModel> viewModelFragment) {
        super(1);
        this.item = newsItem;
        this.viewModelProvider = viewModelFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ConfirmationDialog) obj, "it");
        NewsItem item = this.item;
        // read is compared as a string: only the exact value "1" passes, so "0", any other string
        // or null makes the call a no-op with no loading shown.
        if (Intrinsics.areEqual(item.getRead(), "1")) {
            NewsViewModel viewModel = viewModelProvider.getViewModel();
            viewModel.getClass();
            viewModel.showLoading();
            BaseViewModel.launch(viewModel, new MarkAsUnreadGeneralAction(viewModel, item, null));
        }
        return Unit.INSTANCE;
    }
}
