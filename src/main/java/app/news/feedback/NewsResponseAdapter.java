/*
 * Shows news response options in a RecyclerView as single-choice, multiple-choice or free-text
 * rows, picked by the adapter's type string. Each row holder gets this adapter as its
 * NewsFeedbackUpdater callback. Selection changes go through SelectableAdapter and, like typed
 * feedback, are forwarded to a NewsFeedbackListener. That listener is held only weakly, so events
 * are dropped once it is gone. updateLimit pushes a progress payload to a single row.
 */
package app.news.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.news.options.NewsResponseOptionItem;
import com.evrono.ka802800048782.databinding.ItemNewsResponseFeedbackBinding;
import com.evrono.ka802800048782.databinding.ItemNewsResponseMultipleChooseBinding;
import com.evrono.ka802800048782.databinding.ItemNewsResponseSingleChooseBinding;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import com.google.android.material.textfield.TextInputEditText;
import com.evrono.infoapps.models.NewsResponseOption;
import com.evrono.infoapps.ui.views.InvisibleCheckbox;
import com.evrono.infoapps.ui.views.InvisibleRadioButton;
import com.evrono.infoapps.ui.views.ResetErrorTextInputLayout;
import com.evrono.ka802800048782.R;

import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;
import java.util.Map;

import selection.Selectable;
import selection.SelectableAdapter;

public final class NewsResponseAdapter extends SelectableAdapter<NewsResponseOptionItem, OptionViewHolder> implements NewsFeedbackUpdater {
    public Map<NewsResponseOption, String> feedbacks;
    /**
     * Weak so the adapter does not keep the listener alive; every forward checks get() for null
     * first.
     */
    public final WeakReference<NewsFeedbackListener> listener;
    /**
     * "single" and "multi" select the choice layouts; any other value, including null, gets the
     * text feedback layout.
     */
    public final String type;

    public NewsResponseAdapter(String type, NewsFeedbackListener listener) {
        // The first flag is false only for "textfb" and the second true only for "multi"; a null
        // type gives true and false.
        super(!Intrinsics.areEqual(type, "textfb"), Intrinsics.areEqual(type, "multi"), 4);
        // The null check on listener runs only after the superclass constructor has finished.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.type = type;
        this.listener = new WeakReference<>(listener);
    }

    /** A live limit update: the row at position redraws its progress from the payload. */
    public final void updateLimit(int position, Integer progress) {
        // A null progress adds no payload, so the bind receives an empty payload list rather than
        // the Integer.
        notifyItemChanged(position, progress);
    }

    @Override
    public final void updateFeedback(NewsResponseOptionItem option, String feedback) {
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        // Feedback is reported against the wrapped NewsResponseOption, not the row item itself.
        NewsFeedbackListener newsFeedbackListener = (NewsFeedbackListener) this.listener.get();
        if (newsFeedbackListener != null) {
            newsFeedbackListener.onFeedbackChanged(option.option, feedback);
        }
    }

    @Override
    public final void onItemUnselected(NewsResponseOptionItem item) {
        // Forwards the unselection of the wrapped option, or drops it silently if the listener has
        // been collected.
        Intrinsics.checkNotNullParameter(item, "item");
        NewsResponseOptionItem newsResponseOptionItem = (NewsResponseOptionItem) item;
        NewsFeedbackListener newsFeedbackListener = (NewsFeedbackListener) this.listener.get();
        if (newsFeedbackListener != null) {
            newsFeedbackListener.onOptionUnselected(newsResponseOptionItem.option);
        }
    }

    @Override
    public final void onItemClicked(NewsResponseOptionItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        NewsResponseOptionItem responseItem = (NewsResponseOptionItem) item;
        // selected is read only after the superclass has handled the click, so the event sent
        // below reflects whatever state super.onItemClicked leaves.
        super.onItemClicked(item);
        if (responseItem.selected) {
            NewsFeedbackListener newsFeedbackListener = (NewsFeedbackListener) this.listener.get();
            if (newsFeedbackListener != null) {
                newsFeedbackListener.onOptionSelected(responseItem.option);
                return;
            }
            return;
        }
        // A click that leaves the item unselected is reported as onOptionUnselected.
        NewsFeedbackListener newsFeedbackListener2 = (NewsFeedbackListener) this.listener.get();
        if (newsFeedbackListener2 != null) {
            newsFeedbackListener2.onOptionUnselected(responseItem.option);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The result depends only on the adapter's type, never on position, so all rows share one
        // view type: "single" gives 1, "multi" gives 2, anything else gives 3.
        String str = this.type;
        if (Intrinsics.areEqual(str, "single")) {
            return 1;
        }
        if (Intrinsics.areEqual(str, "multi")) {
            return 2;
        }
        return 3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 inflates the single-choice row. Its four required children are looked up in turn,
        // and id tracks the first one missing for the error message.
        if (viewType == 1) {
            View it = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_response_single_choose, parent, false);
            int id = R.id.limitationBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(it, id);
            if (progressBar != null) {
                InvisibleRadioButton invisibleRadioButton = (InvisibleRadioButton) ViewBindings.findChildViewById(it, R.id.option);
                if (invisibleRadioButton != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(it, R.id.tvContributed);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(it, R.id.tvStillNeeds);
                        if (textView2 != null) {
                            OptionViewHolder.RadioOptionViewHolder radioOptionViewHolder = new OptionViewHolder.RadioOptionViewHolder(ItemNewsResponseSingleChooseBinding.bind(it), this);
                            return radioOptionViewHolder;
                        }
                        // The chain stopped at a null, so id names the missing view; if the
                        // progress bar was missing, id still holds limitationBar from its
                        // initialisation.
                        id = R.id.tvStillNeeds;
                    } else {
                        id = R.id.tvContributed;
                    }
                } else {
                    id = R.id.option;
                }
            }
            // getResourceName gives the full package:type/name form, which makes the missing view
            // identifiable in the exception.
            String resourceName = it.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (viewType != 2) {
            View it2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_response_feedback, parent, false);
            int id2 = R.id.newsResponseTxtFb;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(it2, id2);
            if (textInputEditText != null) {
                // Here the id is advanced before each lookup rather than after a failure, which
                // still leaves it naming the first view not found.
                id2 = R.id.newsResponseTxtFbContainer;
                ResetErrorTextInputLayout resetErrorTextInputLayout = (ResetErrorTextInputLayout) ViewBindings.findChildViewById(it2, R.id.newsResponseTxtFbContainer);
                if (resetErrorTextInputLayout != null) {
                    id2 = R.id.newsResponseTxtOption;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(it2, id2);
                    if (textView3 != null) {
                        // Passing this as the callback is what lets FeedbackTextWatcher reach
                        // updateFeedback on this adapter.
                        OptionViewHolder.TextOptionViewHolder textOptionViewHolder = new OptionViewHolder.TextOptionViewHolder(ItemNewsResponseFeedbackBinding.bind(it2), this);
                        return textOptionViewHolder;
                    }
                }
            }
            String resourceName2 = it2.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        } else {
            // Type 2 needs the same four children as the single-choice row but uses an
            // InvisibleCheckbox and the checkbox holder.
            View it3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_response_multiple_choose, parent, false);
            int id3 = R.id.limitationBar;
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(it3, id3);
            if (progressBar2 != null) {
                InvisibleCheckbox invisibleCheckbox = (InvisibleCheckbox) ViewBindings.findChildViewById(it3, R.id.option);
                if (invisibleCheckbox != null) {
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(it3, R.id.tvContributed);
                    if (textView4 != null) {
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(it3, R.id.tvStillNeeds);
                        if (textView5 != null) {
                            OptionViewHolder.CheckboxOptionViewHolder checkboxOptionViewHolder = new OptionViewHolder.CheckboxOptionViewHolder(ItemNewsResponseMultipleChooseBinding.bind(it3), this);
                            return checkboxOptionViewHolder;
                        }
                        id3 = R.id.tvStillNeeds;
                    } else {
                        id3 = R.id.tvContributed;
                    }
                } else {
                    id3 = R.id.option;
                }
            }
            // Reached only if a lookup returned null; id3 names that missing view, e.g.
            // R.id.option when the checkbox is absent.
            String resourceName3 = it3.getResources().getResourceName(id3);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
    }
}
