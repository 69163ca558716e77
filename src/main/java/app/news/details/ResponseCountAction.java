/*
 * Click handler that opens the news answers screen, with a title chosen by how many responses the
 * current news has.
 */
package app.news.details;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.evrono.infoapps.models.NewsDetails;
import com.evrono.infoapps.network.api.responses.ResponseAnswer;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import com.evrono.ka802800048782.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ResponseCountAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewsDetailsFragment fragment;

    public ResponseCountAction(NewsDetailsFragment newsDetailsFragment) {
        super(1);
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        int title;
        Intrinsics.checkNotNullParameter((View) obj, "it");
        NewsDetailsFragment newsDetailsFragment = this.fragment;
        NavController navController = FragmentKt.findNavController(newsDetailsFragment);
        NewsDetails details = newsDetailsFragment.newsDetails;
        List<ResponseAnswer> responses;
        int size;
        // Missing details or a null response list count as zero responses.
        if (details != null && (responses = details.getResponses()) != null) {
            size = responses.size();
        } else {
            size = 0;
        }
        // The plural title is used only above one response: 0 or 1 give news_response_answer, and
        // 2 or more give news_response_answers.
        title = size > 1 ? R.string.news_response_answers : R.string.news_response_answer;
        // The chosen title resource is passed as the label argument of the answers destination.
        navController.navigate(new StartNewsAnswersAction(title));
        return Unit.INSTANCE;
    }
}
