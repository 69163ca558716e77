/*
 * Click handler that downloads the PDF attached to a news item. It hides the keyboard, then takes
 * the id and name of the item it was built with. It shows the view model's loading state and
 * launches the download coroutine with those two values.
 */
package app.news.details;

import android.view.View;

import app.extensions.CommonExtensionsKt;
import app.ui.base.BaseViewModel;
import com.evrono.infoapps.models.PdfItem;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenPdfAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewsDetailsFragment fragment;
    public final PdfItem item;

    public OpenPdfAction(NewsDetailsFragment newsDetailsFragment, PdfItem pdfItem) {
        super(1);
        this.fragment = newsDetailsFragment;
        this.item = pdfItem;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        NewsDetailsFragment fragment2 = this.fragment;
        CommonExtensionsKt.hideKeyboardFromFragment(fragment2);
        NewsDetailsViewModel viewModel = fragment2.getViewModel();
        PdfItem pdfItem = this.item;
        // The PDF item's id is passed as the news id argument and its name as the file name. Both
        // must be non-null, or the checks below throw before loading is shown.
        String id = pdfItem.getId();
        String name = pdfItem.getName();
        Intrinsics.checkNotNullParameter(id, "newsId");
        Intrinsics.checkNotNullParameter(name, "fileName");
        viewModel.showLoading();
        BaseViewModel.launch(viewModel, new DownloadPdfCoroutine(viewModel, id, name, null));
        return Unit.INSTANCE;
    }
}
