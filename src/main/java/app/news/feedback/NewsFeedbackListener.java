package app.news.feedback;

import com.evrono.infoapps.models.NewsResponseOption;

/**
 * Receives option selections, option deselections and typed feedback text, each keyed by the
 * underlying NewsResponseOption.
 */
public interface NewsFeedbackListener {
    void onFeedbackChanged(NewsResponseOption newsResponseOption, String feedback);

    void onOptionSelected(NewsResponseOption newsResponseOption);

    void onOptionUnselected(NewsResponseOption newsResponseOption);
}
