/*
 * Receives the WelviRaItem whose row was clicked, as forwarded by WelviRaAdapter.
 */
package welvira;

import com.evrono.infoapps.models.WelviRaItem;

public interface WelviRaItemListener {
    void onItemClick(WelviRaItem item);
}
