/*
 * Holds one news post as a Parcelable value, built either field by field or from a NewsDetails
 * response. It also answers questions about the post's read state, deadline and groups. The
 * secondary constructor marks the post read, not favourite and not shared, and turns null lists
 * into empty ones. Fields declared outside the constructor are skipped when parcelled, so they
 * return to their defaults afterwards.
 */
package com.evrono.infoapps.models

import android.os.Parcelable
import app.extensions.isTrue
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

@Parcelize
data class NewsItem (
    var id: String,
    var title: String,
    var content: String,
    var type: String,
    var date: String,
    var read: String,
    var isPinned: Boolean,
    var favourite: Boolean,
    var sharing: Boolean,
    var answered: Boolean,
    var answeredIds: List<String>,
    var answeredMemberIds: List<String>,
    var answeredMemberOtherIds: List<String>,
    var attachment: Boolean,
    var deadline: Boolean,
    var deadlineDate: String,
    var groups: List<Groups>,
    var responseMembers: List<MemberItem>,
    var pdfs: List<PdfItem>,
    val videoUrl: String?,
    val videoThumbnail: String?,
    val videoType: Int?,
    val isImportant: Boolean?,
    val postedBy: String?,
    var isHidden: Boolean?
) : Parcelable {
    constructor(newsResponse: NewsDetails) : this(
        newsResponse.id,
        newsResponse.title,
        newsResponse.content,
        newsResponse.type,
        newsResponse.date,
        "1",
        newsResponse.isPinned.isTrue(),
        false,
        false,
        newsResponse.answered,
        mutableListOf(),
        newsResponse.answeredMemberIds ?: listOf(),
        newsResponse.answeredMemberOtherIds ?: listOf(),
        newsResponse.attachment,
        newsResponse.deadline,
        newsResponse.deadlineDate,
        newsResponse.groups ?: listOf(),
        newsResponse.responseMembers,
        newsResponse.pdfs,
        newsResponse.videoUrl,
        newsResponse.videoThumbnail,
        newsResponse.videoType,
        newsResponse.isImportant,
        newsResponse.postedBy,
        newsResponse.isHidden.isTrue()
    )

    /**
     * Only the exact string "1" counts as read; any other value means unread.
     */
    val isRead get() = read == "1"

    @IgnoredOnParcel
    var isLastPinnedNewsItem = false

    @IgnoredOnParcel
    var isLastPinnedNewsType = false

    /**
     * Keeps the groups that appear in at least one member's groups, so an empty members list gives
     * an empty result.
     */
    fun childGroups(members: List<MemberItem>) = groups.filter {
        members.any { m -> it in m.groups }
    }

    /**
     * An empty deadlineDate means the deadline never passes. Otherwise deadlineDate must be an ISO
     * date such as yyyy-MM-dd, or parsing throws.
     */
    fun deadLinePassed() = if (deadLineDate() == null) false else LocalDateTime.now().isAfter(deadLineDate())

    // The deadline lasts until the end of the given day
    fun deadLineDate() = if (deadlineDate.isNotEmpty()) LocalDateTime.parse("${deadlineDate}T23:59:59") else null

    /**
     * Throws DateTimeParseException unless date is an ISO local date-time.
     */
    fun newsDate() = LocalDateTime.parse(date)

    @IgnoredOnParcel
    var members: List<MemberItem> = emptyList()
}
