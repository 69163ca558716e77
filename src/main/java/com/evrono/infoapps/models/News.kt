/*
 * Groups news items with their count, unread total and direct-news flag.
 */
package com.evrono.infoapps.models

data class News(val more: String, val count: Int, val unread: Int, val hasDirectNews: Boolean, val items: List<NewsItem>)
