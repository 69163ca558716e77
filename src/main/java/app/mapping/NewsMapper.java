/*
 * Maps a page of news, copying the paging and count values and converting each item through one
 * NewsItemMapper.
 */
package app.mapping;

import com.evrono.infoapps.models.News;
import com.evrono.infoapps.network.api.responses.NewsResponse;

import mapper.BaseMapper;

public final class NewsMapper extends BaseMapper<NewsResponse, News> {

    public final NewsItemMapper newsItemMapper = new NewsItemMapper();

    /**
     * The items list is the only converted value. The more, count, unread and direct-news values
     * are copied as they are.
     */
    @Override
    public final News mapIn(NewsResponse inObject) {
        return new News(
                inObject.getMore(),
                inObject.getCount(),
                inObject.getUnread(),
                inObject.getHasDirectNews(),
                newsItemMapper.convertListIn(inObject.getItems())
        );
    }

    @Override
    public final NewsResponse mapOut(News outObject) {
        return new NewsResponse(
                outObject.getMore(),
                outObject.getCount(),
                outObject.getUnread(),
                outObject.getHasDirectNews(),
                newsItemMapper.convertListOut(outObject.getItems())
        );
    }
}
