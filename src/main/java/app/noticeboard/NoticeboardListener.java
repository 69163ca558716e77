/*
 * Receives the NoticeboardItem whose row was tapped.
 */
package app.noticeboard;

import com.evrono.infoapps.models.NoticeboardItem;

public interface NoticeboardListener {
    void onItemClicked(NoticeboardItem item);
}
