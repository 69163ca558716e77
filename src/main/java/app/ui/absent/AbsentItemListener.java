/*
 * Receives the absence whose row menu button was clicked.
 */
package app.ui.absent;

import com.evrono.infoapps.models.AbsentItem;

public interface AbsentItemListener {
    void onItemMenuClick(AbsentItem absentItem);
}
