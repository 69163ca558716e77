/*
 * Maps a single news list entry between its response form and the NewsItem model. Both groups and
 * response members go through nested converters. The id lists, answered state, deadline,
 * attachment, PDFs and video fields are copied unchanged. NewsMapper holds one instance and uses
 * it for every item of a news page.
 */
package app.mapping;

import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.network.api.responses.NewsItemResponse;

import mapper.BaseMapper;

/**
 * The type arguments are the response first and the model second.
 */
public final class NewsItemMapper extends BaseMapper<NewsItemResponse, NewsItem> {

    public final MemberItemMapper memberMapper = new MemberItemMapper();

    /**
     * Unlike NewsDetailsMapper, groups here are converted rather than passed through.
     */
    public final GroupsConverter groupMapper = new GroupsConverter();



    /**
     * Argument order follows the NewsItem constructor: isPinned sits between read and favourite,
     * and hidden comes last.
     */
    @Override
    public final NewsItem mapIn(NewsItemResponse inObject) {
        return new NewsItem(
            inObject.getId(),
            inObject.getTitle(),
            inObject.getContent(),
            inObject.getType(),
            inObject.getDate(),
            inObject.getRead(),
            inObject.isPinned(),
            inObject.getFavourite(),
            inObject.getSharing(),
            inObject.getAnswered(),
            inObject.getAnsweredIds(),
            inObject.getAnsweredMemberIds(),
            inObject.getAnsweredMemberOtherIds(),
            inObject.getAttachment(),
            inObject.getDeadline(),
            inObject.getDeadlineDate(),
            groupMapper.convertListIn(inObject.getGroups()),
            memberMapper.convertListIn(inObject.getResponseMembers()),
            inObject.getPdfs(),
            inObject.getVideoUrl(),
            inObject.getVideoThumbnail(),
            inObject.getVideoType(),
            inObject.isImportant(),
            inObject.getPostedBy(),
            inObject.isHidden()
        );
    }

    /**
     * Uses the same order as mapIn, with the out converters for groups and members.
     */
    @Override
    public final NewsItemResponse mapOut(NewsItem outObject) {
        return new NewsItemResponse(
                outObject.getId(),
                outObject.getTitle(),
                outObject.getContent(),
                outObject.getType(),
                outObject.getDate(),
                outObject.getRead(),
                outObject.isPinned(),
                outObject.getFavourite(),
                outObject.getSharing(),
                outObject.getAnswered(),
                outObject.getAnsweredIds(),
                outObject.getAnsweredMemberIds(),
                outObject.getAnsweredMemberOtherIds(),
                outObject.getAttachment(),
                outObject.getDeadline(),
                outObject.getDeadlineDate(),
                groupMapper.convertListOut(outObject.getGroups()),
                memberMapper.convertListOut(outObject.getResponseMembers()),
                outObject.getPdfs(),
                outObject.getVideoUrl(),
                outObject.getVideoThumbnail(),
                outObject.getVideoType(),
                outObject.isImportant(),
                outObject.getPostedBy(),
                outObject.isHidden()
        );
    }
}
