package app.news.feedback;

import android.text.Editable;

import app.news.options.NewsResponseOptionItem;
import app.ui.gesture.TextWatcherAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.ui.views.ResetErrorTextInputLayout;
import com.evrono.ka802800048782.R;

import oi.j_2;

// Flags blank feedback on the input and forwards the text to the adapter.
public final class FeedbackTextWatcher extends TextWatcherAdapter {
    public final NewsResponseViewHolders.TextOptionViewHolder holder;
    public final NewsResponseOptionItem option;

    public FeedbackTextWatcher(NewsResponseViewHolders.TextOptionViewHolder holder, NewsResponseOptionItem option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        if (j_2.t0(s)) {
            ((ResetErrorTextInputLayout) this.holder.binding.subtitleView).setError(this.holder.g.getContext().getString(R.string.news_response_feedback_error));
        }
        // This runs whether or not the error was set, so every edit reaches the callback.
        this.holder.callback.updateFeedback(this.option, s.toString());
    }
}
