/*
 * Models one news item, including its optional response form, and carries it between Android
 * components as a Parcelable. The helper methods answer questions a screen asks about the item:
 * whether the deadline has passed, whether every option has hit its limit, which members can still
 * answer, and how many steps the response flow needs. Several of them match members to the item by
 * overlapping `groups`, with a null `groups` treated as an empty list. `writeToParcel` and
 * `Creator.createFromParcel` must read and write the same fields in the same order, because a
 * parcel has no field names.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable
import app.extensions.isTrue
import app.extensions.unboxOrZero
import com.evrono.infoapps.network.api.responses.ResponseAnswer
import java.time.LocalDateTime

/**
 * The `var` fields (`responseType`, `responseAnswered`, the answered-member lists, `answered`,
 * `isPinned`, `isHidden`) can change after construction. `equals` and `hashCode` from the data
 * class include them, so changing one also changes how the object compares.
 */
data class NewsDetails(
    val id: String,
    val title: String,
    val content: String,
    val type: String,
    val date: String,

    var responseType: String,
    val showChildName: Boolean,
    val showClass: Boolean,
    val showSignature: Boolean,
    val showComment: Boolean,
    val deadline: Boolean,
    val deadlineDate: String,
    val options: List<NewsResponseOption>,

    var responseAnswered: Boolean,
    val responses: List<ResponseAnswer>,
    val pdfs: List<PdfItem>,
    val attachment: Boolean,
    val responseMembers: List<MemberItem>,
    val groups: List<Groups>?,
    var answeredMemberIds: List<String>?,
    var answeredMemberOtherIds: List<String>?,
    var answered: Boolean,
    val videoUrl: String?,
    val videoThumbnail: String?,
    val videoType: Int?,
    val isImportant: Boolean?,
    val postedBy: String?,
    val inAppTranslationIsActive: Boolean?,
    val isFormatted: Boolean?,
    var isPinned: Boolean?,
    var isHidden: Boolean?,
): Parcelable {

    /**
     * Returns false when no deadline date is set. Otherwise it compares the current local time
     * with the end of the deadline day.
     */
    fun deadLinePassed(): Boolean {
        val deadline = deadLineDate() ?: return false
        return LocalDateTime.now().isAfter(deadline)
    }
    
    fun isLimitReached(): Boolean {
        // `all` on an empty `options` list returns true, so an item with no options counts as
        // having reached its limit. An option blocks only when it is limited and its progress is
        // at or above `maxChoices`. Null progress or max counts as 0.
        return options.all { it.limited.isTrue() && it.progress.unboxOrZero() >= it.maxChoices.unboxOrZero() }
    }

    fun isResponseType(): Boolean = type == "response"

    fun isMembersSelectionAvailable(members: List<MemberItem>): Boolean {
        // Needs at least two members, and at least one group shared between this item's `groups`
        // and the members' combined groups. For example, item groups {A} and two members in {B}
        // and {A, C} gives true. A single member gives false whatever the groups.
        if(members.size > 1 && (groups ?: emptyList()).intersect(members.map { it.groups }.flatten().toSet()).isNotEmpty())
            return true

        return false
    }

    fun stepCount(members: List<MemberItem>): Int {
        // Base is 2 steps, or 3 when there is a comment or member selection. A signature adds one
        // more step. For example, no comment, two members sharing a group, and a signature gives 3
        // + 1 = 4.
        val steps = if (!showComment && !isMembersSelectionAvailable(members)) 2 else 3
        return if (showSignature) steps + 1 else steps
    }

    /**
     * True in three cases: the item has groups and some matching member has not answered; the item
     * has no groups and `answered` is false; or the item has groups, every matching member has
     * answered, and `answered` is still false.
     */
    fun unAnsweredOptionsAvailable(members: List<MemberItem>): Boolean = (groups ?: emptyList()).isNotEmpty() && unansweredMembersList(members).isNotEmpty() ||
            ((groups ?: emptyList()).isEmpty() && !answered) ||
            ((groups ?: emptyList()).isNotEmpty() && unansweredMembersList(members).isEmpty() && !answered)

    fun unansweredMembersList(members: List<MemberItem>): List<MemberItem> {
        val unansweredList = mutableListOf<MemberItem>()
        members.forEach {
            // Members who share no group with this item are skipped. When `groups` is null, every
            // member is skipped and the result is empty.
            val isMemberGroupAvailable = it.groups.intersect((groups ?: emptyList()).toSet()).isNotEmpty()
            if (isMemberGroupAvailable) {
                // A null `answeredMemberIds` counts every matching member as unanswered.
                val isAnsweredMember = answeredMemberIds?.contains(it.id) ?: false
                if (!isAnsweredMember) {
                    unansweredList.add(it)
                }
            }
        }

        return unansweredList
    }

    // The deadline lasts until the end of the given day
    fun deadLineDate(): LocalDateTime? = if (deadlineDate.isNotEmpty()) {
        // Assumes `deadlineDate` holds only an ISO date. Any other text makes `parse` throw a
        // `DateTimeParseException`.
        LocalDateTime.parse("${deadlineDate}T23:59:59")
    } else {
        null
    }

    /**
     * `date` must be a full ISO local date-time. Otherwise `parse` throws.
     */
    fun newsDate() = LocalDateTime.parse(date)

    class Creator : Parcelable.Creator<NewsDetails> {
        // Reads values in exactly the order that `writeToParcel` writes them. Moving or adding a
        // field on one side without the other shifts every later read.
        override fun createFromParcel(parcel: Parcel): NewsDetails {
            val id = parcel.readString()
            val title = parcel.readString()
            val content = parcel.readString()
            val type = parcel.readString()
            val date = parcel.readString()
            val responseType = parcel.readString()
            val showChildName = parcel.readInt() != 0
            val showClass = parcel.readInt() != 0
            val showSignature = parcel.readInt() != 0
            val showComment = parcel.readInt() != 0
            val deadline = parcel.readInt() != 0
            val deadlineDate = parcel.readString()
            // Each list is stored as a count followed by that many items. The count sets the
            // `ArrayList` capacity and the number of nested reads.
            val optionsCount = parcel.readInt()
            val options = ArrayList<NewsResponseOption>(optionsCount)
            repeat(optionsCount) { options.add(NewsResponseOption.CREATOR.createFromParcel(parcel)) }
            val responseAnswered = parcel.readInt() != 0
            val responsesCount = parcel.readInt()
            val responses = ArrayList<ResponseAnswer>(responsesCount)
            repeat(responsesCount) { responses.add(kotlinx.parcelize.parcelableCreator<ResponseAnswer>().createFromParcel(parcel)) }
            val pdfsCount = parcel.readInt()
            val pdfs = ArrayList<PdfItem>(pdfsCount)
            repeat(pdfsCount) { pdfs.add(PdfItem.CREATOR.createFromParcel(parcel)) }
            val attachment = parcel.readInt() != 0
            val responseMembersCount = parcel.readInt()
            val responseMembers = ArrayList<MemberItem>(responseMembersCount)
            repeat(responseMembersCount) { responseMembers.add(MemberItem.CREATOR.createFromParcel(parcel)) }
            // A leading 0 marks a null `groups`. A 1 means a count and the items follow.
            val groups = if (parcel.readInt() == 0) {
                null
            } else {
                val groupsCount = parcel.readInt()
                val groupsList = ArrayList<Groups>(groupsCount)
                repeat(groupsCount) { groupsList.add(kotlinx.parcelize.parcelableCreator<Groups>().createFromParcel(parcel)) }
                groupsList
            }

            // `createStringArrayList` returns null when a null list was written, which keeps the
            // two answered-id lists nullable.
            val answeredMemberIds = parcel.createStringArrayList()
            val answeredMemberOtherIds = parcel.createStringArrayList()
            val answered = parcel.readInt() != 0
            val videoUrl = parcel.readString()
            val videoThumbnail = parcel.readString()
            // Each nullable primitive is a presence flag followed by the value only when the flag
            // is non-zero. The two reads must stay in this order.
            val videoType = if (parcel.readInt() == 0) null else parcel.readInt()
            val isImportant = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val postedBy = parcel.readString()
            val inAppTranslationIsActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isFormatted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isPinned = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isHidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return NewsDetails(
                id = id!!,
                title = title!!,
                content = content!!,
                type = type!!,
                date = date!!,
                responseType = responseType!!,
                showChildName = showChildName,
                showClass = showClass,
                showSignature = showSignature,
                showComment = showComment,
                deadline = deadline,
                deadlineDate = deadlineDate!!,
                options = options,
                responseAnswered = responseAnswered,
                responses = responses,
                pdfs = pdfs,
                attachment = attachment,
                responseMembers = responseMembers,
                groups = groups,
                answeredMemberIds = answeredMemberIds,
                answeredMemberOtherIds = answeredMemberOtherIds,
                answered = answered,
                videoUrl = videoUrl,
                videoThumbnail = videoThumbnail,
                videoType = videoType,
                isImportant = isImportant,
                postedBy =  postedBy,
                inAppTranslationIsActive = inAppTranslationIsActive,
                isFormatted = isFormatted,
                isPinned = isPinned,
                isHidden = isHidden,
            )
        }

        override fun newArray(size: Int): Array<NewsDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsDetails> = NewsDetails.Creator()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // `isPinned` and `isHidden` are `var`s, so they are copied to locals. That lets the null
        // checks below smart-cast them to `Boolean`.
        val pinned = isPinned
        val hidden = isHidden
        with(out) {
            writeString(id)
            writeString(title)
            writeString(content)
            writeString(type)
            writeString(date)
            writeString(responseType)
            writeInt(if (showChildName) 1 else 0)
            writeInt(if (showClass) 1 else 0)
            writeInt(if (showSignature) 1 else 0)
            writeInt(if (showComment) 1 else 0)
            writeInt(if (deadline) 1 else 0)
            writeString(deadlineDate)
            writeInt(options.size)
            // Nested objects write themselves inline with the same `flags`. The matching creator
            // in `createFromParcel` must read them back.
            options.forEach { it.writeToParcel(this, flags) }
            writeInt(if (responseAnswered) 1 else 0)
            writeInt(responses.size)
            responses.forEach { it.writeToParcel(this, flags) }
            writeInt(pdfs.size)
            pdfs.forEach { it.writeToParcel(this, flags) }
            writeInt(if (attachment) 1 else 0)
            writeInt(responseMembers.size)
            responseMembers.forEach { it.writeToParcel(this, flags) }
            // `groups` is a `val`, so the null check smart-casts it. The flag tells the reader
            // whether a count follows.
            if (groups == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(groups.size)
                groups.forEach { it.writeToParcel(this, flags) }
            }
            // `writeStringList` records null as its own marker, which `createStringArrayList`
            // reads back as null.
            writeStringList(answeredMemberIds)
            writeStringList(answeredMemberOtherIds)
            writeInt(if (answered) 1 else 0)
            writeString(videoUrl)
            writeString(videoThumbnail)
            // Writes the same presence flag then value layout that `createFromParcel` expects for
            // `videoType`.
            if (videoType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videoType)
            }
            // For nullable Booleans, the flag is followed by 1 or 0 for the value. This applies to
            // `isImportant`, `inAppTranslationIsActive`, `isFormatted`, `pinned` and `hidden`.
            if (isImportant == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isImportant) 1 else 0)
            }
            writeString(postedBy)
            if (inAppTranslationIsActive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (inAppTranslationIsActive) 1 else 0)
            }
            if (isFormatted == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isFormatted) 1 else 0)
            }
            if (pinned == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (pinned) 1 else 0)
            }
            if (hidden == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hidden) 1 else 0)
            }
        }
    }
}
