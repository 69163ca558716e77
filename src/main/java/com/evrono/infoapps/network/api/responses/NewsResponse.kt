/*
 * Models a news reply in which every property has a default; Moshi's generated
 * NewsResponseJsonAdapter maps has_direct_news to hasDirectNews.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsResponse(
    val more: String = "",
    val count: Int = 0,
    val unread: Int = 0,
    @Json(name = "has_direct_news")
    val hasDirectNews: Boolean = false,
    val items: List<NewsItemResponse> = listOf()
)
