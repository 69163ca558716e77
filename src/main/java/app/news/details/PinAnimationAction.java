/*
 * Click handler for the pin button on the news details screen. It plays the pin animation forward
 * or backward depending on the current pinned state. Then, if details are loaded, it shows loading
 * and sends the pin request through the view model's launchRequest with a NewsPinAction and a
 * MarkAsPinnedCoroutine.
 */
package app.news.details;

import android.view.View;

import app.extensions.CommonExtensionsKt;
import com.evrono.ka802800048782.databinding.FragmentNewsDetailsBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.evrono.infoapps.models.NewsDetails;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinAnimationAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentNewsDetailsBinding binding;
    public final NewsDetailsFragment fragment;

    public PinAnimationAction(FragmentNewsDetailsBinding newsDetailsBinding, NewsDetailsFragment newsDetailsFragment) {
        super(1);
        this.binding = newsDetailsBinding;
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        FragmentNewsDetailsBinding newsDetailsBinding = this.binding;
        LottieAnimationView lottieAnimationView = newsDetailsBinding.btnPin;
        NewsDetailsFragment newsDetailsFragment = this.fragment;
        NewsDetails newsDetails = newsDetailsFragment.newsDetails;
        // Reverse the pin animation when the news is already pinned
        lottieAnimationView.setSpeed(CommonExtensionsKt.isTrue(newsDetails != null ? newsDetails.isPinned() : null) ? -3.0f : 3.0f);
        // The animation plays even when no details are loaded; in that case no request follows.
        lottieAnimationView.playAnimation();
        // newsDetails is read again after the animation starts, and the request uses this second
        // reading.
        NewsDetails it = newsDetailsFragment.newsDetails;
        if (it != null) {
            NewsDetailsViewModel viewModel = newsDetailsFragment.getViewModel();
            viewModel.showLoading();
            viewModel.launchRequest(new NewsPinAction(viewModel, it), new MarkAsPinnedCoroutine(it, viewModel, null));
        }
        return Unit.INSTANCE;
    }
}
