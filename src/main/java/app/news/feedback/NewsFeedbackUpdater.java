package app.news.feedback;

import app.news.options.NewsResponseOptionItem;
import selection.SelectionListener;

/**
 * Adds a per-option feedback-text callback to the selection events on news response option items.
 */
public interface NewsFeedbackUpdater extends SelectionListener<NewsResponseOptionItem> {
    void updateFeedback(NewsResponseOptionItem option, String feedback);
}
