package lorvatra;

import com.evrono.infoapps.models.LorvaTraItem;

/**
 * Receives the tapped food plan item, not its position. LorvaTraAdapter holds it weakly.
 */
public interface LorvaTraSelectListener {
    void onLorvaTraClick(LorvaTraItem chat);
}
