/*
 * Maps noticeboard entries in both directions, copying id, dates and title unchanged and
 * lower-casing the type.
 */
package app.mapping;

import com.evrono.infoapps.models.NoticeboardItem;
import com.evrono.infoapps.network.api.responses.NoticeboardItemResponse;

import java.util.Locale;

import mapper.BaseMapper;

public final class NoticeboardItemMapper extends BaseMapper<NoticeboardItemResponse, NoticeboardItem> {

    /**
     * Locale.ROOT keeps the casing independent of the device locale, so a type of "PDF" becomes
     * "pdf" everywhere, and a null type stays null.
     */
    @Override
    public final NoticeboardItem mapIn(NoticeboardItemResponse inObject) {
        return new NoticeboardItem(
                inObject.getId(),
                inObject.getCreated(),
                inObject.getTitle(),
                inObject.getType() != null ? inObject.getType().toLowerCase(Locale.ROOT) : null,
                inObject.getUpdated()
        );
    }

    /**
     * Both directions lower-case the type, so mapOut does not restore its original casing.
     */
    @Override
    public final NoticeboardItemResponse mapOut(NoticeboardItem outObject) {
        return new NoticeboardItemResponse(
                outObject.getId(),
                outObject.getCreated(),
                outObject.getTitle(),
                outObject.getType() != null ? outObject.getType().toLowerCase(Locale.ROOT) : null,
                outObject.getUpdated()
        );
    }
}
