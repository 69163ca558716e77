/*
 * Callbacks the adapter hands to its news holders for item, pin, star, play and menu taps; the
 * menu callback also gets the tapped button.
 */
package app.news2;

import com.google.android.material.button.MaterialButton;
import com.evrono.infoapps.models.NewsItem;

public interface NewsItemListener {
    void onItemClick(NewsItem item);
    void onPinClick(NewsItem item);
    void onStarClick(NewsItem item);
    void onPlayClick(NewsItem item);
    void onMenuClick(NewsItem item, MaterialButton source);
}
