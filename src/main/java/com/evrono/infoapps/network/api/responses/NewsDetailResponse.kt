/*
 * Holds one news item's detail as parsed from JSON by Moshi: text, dates, response options and
 * answers, PDFs, video data and display flags. Missing keys fall back to the defaults below, so
 * callers get empty strings, false or empty lists instead of parse failures. The answer-state
 * fields (responseAnswered, answeredMemberIds, answeredMemberOtherIds, answered) are var and can
 * be changed after parsing.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evrono.infoapps.models.Groups
import com.evrono.infoapps.models.NewsResponseOption
import com.evrono.infoapps.models.PdfItem

/**
 * Moshi generates this adapter at build time. A non-nullable field such as title that arrives as
 * JSON null makes parsing fail. Nullable fields such as isPinned accept it and then hold null
 * rather than their false default.
 */
@JsonClass(generateAdapter = true)
data class NewsDetailResponse(

    @Json(name = "_id")
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val type: String = "",
    val date: String = "",

    @Json(name = "response_type")
    val responseType: String = "",

    @Json(name = "show_child_name")
    val showChildName: Boolean = false,

    @Json(name = "show_class")
    val showClass: Boolean = false,
    @Json(name = "show_signature")
    val showSignature: Boolean = false,
    @Json(name = "show_comment")
    val showComment: Boolean = false,
    val deadline: Boolean = false,
    @Json(name = "deadline_date")
    val deadlineDate: String = "",
    val options: List<NewsResponseOption> = arrayListOf(),

    @Json(name = "response_answered")
    var responseAnswered: Boolean = false,
    val responses: List<ResponseAnswer> = arrayListOf(),
    val pdfs: List<PdfItem> = listOf(),
    val attachment: Boolean = false,
    val responseMembers: List<MemberItemResponse> = listOf(),
    val groups: List<Groups>? = listOf(),
    var answeredMemberIds: List<String>? = arrayListOf(),
    var answeredMemberOtherIds: List<String>? = arrayListOf(),
    var answered: Boolean = false,
    val videoUrl: String? = null,
    val videoThumbnail: String? = null,
    val videoType: Int? = null,
    @Json(name = "important")
    val isImportant: Boolean? = null,
    @Json(name = "poster")
    val postedBy: String? = null,
    @Json(name = "in_app_translator_is_active")
    val inAppTranslationIsActive: Boolean? = false,
    @Json(name = "is_html_content")
    val isFormatted: Boolean? = false,
    @Json(name = "is_pinned")
    val isPinned: Boolean? = false,
    @Json(name = "is_hidden")
    val isHidden: Boolean? = false,
)
