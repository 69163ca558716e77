/*
 * Models one news item as decoded from JSON by Moshi. A key missing from the JSON takes its
 * default: an empty string, false or an empty list, null for the video fields, importance and
 * poster, and false for isHidden. An explicit JSON null sent for a non-nullable property fails
 * decoding instead.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evrono.infoapps.models.PdfItem

@JsonClass(generateAdapter = true)
data class NewsItemResponse(
    var id: String = "",
    var title: String = "",
    var content: String = "",
    var type: String = "",
    var date: String = "",
    var read: String = "",
    @Json(name = "is_pinned")
    var isPinned: Boolean = false,
    var favourite: Boolean = false,
    var sharing: Boolean = false,
    var answered: Boolean = false,
    var answeredIds: MutableList<String> = mutableListOf(),
    var answeredMemberIds: MutableList<String> = mutableListOf(),
    var answeredMemberOtherIds: MutableList<String> = mutableListOf(),
    var attachment: Boolean = false,
    var deadline: Boolean = false,
    @Json(name = "deadline_date")
    var deadlineDate: String = "",
    var groups: List<GroupsResponse> = listOf(),
    var responseMembers: List<MemberItemResponse> = listOf(),
    var pdfs: List<PdfItem> = listOf(),
    val videoUrl: String? = null,
    val videoThumbnail: String? = null,
    val videoType: Int? = null,
    @Json(name = "important")
    val isImportant: Boolean? = null,
    @Json(name = "poster")
    val postedBy: String? = null,
    @Json(name = "is_hidden")
    val isHidden: Boolean? = false
)
