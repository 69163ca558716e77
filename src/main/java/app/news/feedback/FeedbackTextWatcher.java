/*
 * Watches the feedback field of one text-option row. After every edit, blank text puts an error
 * message on the row's input container. The text is then handed to the holder's callback as the
 * feedback for this row's option.
 */
package app.news.feedback;

import android.text.Editable;

import app.news.options.NewsResponseOptionItem;
import app.ui.gesture.TextWatcherAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.ui.views.ResetErrorTextInputLayout;
import com.evrono.ka802800048782.R;

import kotlin.text.StringsKt;

// Flags blank feedback on the input and forwards the text to the adapter.
public final class FeedbackTextWatcher extends TextWatcherAdapter {
    public final OptionViewHolder.TextOptionViewHolder holder;
    public final NewsResponseOptionItem option;

    public FeedbackTextWatcher(OptionViewHolder.TextOptionViewHolder holder, NewsResponseOptionItem option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Whitespace-only text also counts as blank.
        if (StringsKt.isBlank(s)) {
            ((ResetErrorTextInputLayout) this.holder.getBinding().newsResponseTxtFbContainer).setError(this.holder.itemView.getContext().getString(R.string.news_response_feedback_error));
        }
        // Runs for blank text as well, so the callback receives empty feedback too.
        this.holder.getCallback().updateFeedback(this.option, s.toString());
    }
}
