/*
 * Click handler that asks the fragment's news-details view model to send a response. It first
 * notifies the model of the click, then launches the send coroutine through BaseViewModel.launch,
 * and returns without waiting for the coroutine to finish.
 */
package app.news.response;

import android.view.View;

import app.news.details.NewsDetailsViewModel;
import app.news.details.SendNewsResponseCoroutine;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.ui.main.news.response_confirmation.ResponseConfirmationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendResponseClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ResponseConfirmationFragment fragment;

    public SendResponseClickListener(ResponseConfirmationFragment responseConfirmationFragment) {
        super(1);
        this.fragment = responseConfirmationFragment;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        NewsDetailsViewModel viewModel = this.fragment.getViewModel();
        // Called before the launch, so it runs ahead of the coroutine body.
        viewModel.onSendClicked();
        BaseViewModel.launch(viewModel, new SendNewsResponseCoroutine(viewModel, null));
        return Unit.INSTANCE;
    }
}
