/*
 * Converts a news detail response to the NewsDetails model and back by copying each value in
 * constructor order. Only the response members list is converted, through a nested
 * MemberItemMapper, so member avatar paths gain the server prefix on the way in. Groups, options,
 * responses, PDFs and the attachment pass through as the same values in both directions. Each
 * direction is a single constructor call with no state shared beyond the member mapper.
 */
package app.mapping;

import com.evrono.infoapps.models.NewsDetails;
import com.evrono.infoapps.network.api.responses.NewsDetailResponse;

import mapper.BaseMapper;

/**
 * The response type comes first and the model type second, so mapIn reads a response and mapOut
 * writes one.
 */
public final class NewsDetailsMapper extends BaseMapper<NewsDetailResponse, NewsDetails> {

     /**
      * Each news detail mapper has its own instance, reused across calls.
      */
     public final MemberItemMapper memberMapper = new MemberItemMapper();

    /**
     * Argument order must track the NewsDetails constructor. A new field must go in at the same
     * position in mapOut so the two directions stay aligned.
     */
    @Override
    public final NewsDetails mapIn(NewsDetailResponse inObject) {
        return new NewsDetails(
                inObject.getId(),
                inObject.getTitle(),
                inObject.getContent(),
                inObject.getType(),
                inObject.getDate(),
                inObject.getResponseType(),
                inObject.getShowChildName(),
                inObject.getShowClass(),
                inObject.getShowSignature(),
                inObject.getShowComment(),
                inObject.getDeadline(),
                inObject.getDeadlineDate(),
                inObject.getOptions(),
                inObject.getResponseAnswered(),
                inObject.getResponses(),
                inObject.getPdfs(),
                inObject.getAttachment(),
                memberMapper.convertListIn(inObject.getResponseMembers()),
                inObject.getGroups(),
                inObject.getAnsweredMemberIds(),
                inObject.getAnsweredMemberOtherIds(),
                inObject.getAnswered(),
                inObject.getVideoUrl(),
                inObject.getVideoThumbnail(),
                inObject.getVideoType(),
                inObject.isImportant(),
                inObject.getPostedBy(),
                inObject.getInAppTranslationIsActive(),
                inObject.isFormatted(),
                inObject.isPinned(),
                inObject.isHidden()
        );
    }

    /**
     * Inverse of mapIn. The member list goes through convertListOut, which copies each member's
     * avatar URL out unchanged, so any server prefix added by mapIn stays in place.
     */
    @Override
    public final NewsDetailResponse mapOut(NewsDetails outObject) {
        return new NewsDetailResponse(
                outObject.getId(),
                outObject.getTitle(),
                outObject.getContent(),
                outObject.getType(),
                outObject.getDate(),
                outObject.getResponseType(),
                outObject.getShowChildName(),
                outObject.getShowClass(),
                outObject.getShowSignature(),
                outObject.getShowComment(),
                outObject.getDeadline(),
                outObject.getDeadlineDate(),
                outObject.getOptions(),
                outObject.getResponseAnswered(),
                outObject.getResponses(),
                outObject.getPdfs(),
                outObject.getAttachment(),
                memberMapper.convertListOut(outObject.getResponseMembers()),
                outObject.getGroups(),
                outObject.getAnsweredMemberIds(),
                outObject.getAnsweredMemberOtherIds(),
                outObject.getAnswered(),
                outObject.getVideoUrl(),
                outObject.getVideoThumbnail(),
                outObject.getVideoType(),
                outObject.isImportant(),
                outObject.getPostedBy(),
                outObject.getInAppTranslationIsActive(),
                outObject.isFormatted(),
                outObject.isPinned(),
                outObject.isHidden()
        );
    }
}
