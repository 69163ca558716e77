/*
 * Defines news filter options; each holds its filter group key in type, the filter value, and a
 * string resource id for its title.
 */
package com.evrono.infoapps.enums

import com.evrono.ka802800048782.R

/**
 * value is a var, and each enum entry is a single shared instance, so assigning value (for example
 * on GROUP_ID, which starts empty) changes it for every user.
 */
enum class NewsFilterType(val type: String, var value: String, val title: Int) {
    TYPE_ALL("filter_by_title", "all", R.string.news_filter_all),
    TYPE_ARTICLE("filter_by_title", "article", R.string.news_filter_announcements),
    TYPE_RESPONSE("filter_by_title", "response", R.string.news_filter_response),
    STATUS_UNREAD("filter_by_status", "unread", R.string.news_filter_unread),
    STATUS_FAVOURITE("filter_by_status", "favourite", R.string.news_filter_favourites),
    STATUS_HIDDEN("filter_by_status", "hidden", R.string.news_filter_hidden),
    /**
     * Entries whose title is 0 carry no string resource.
     */
    RECIPIENT_ALL("filter_by_recipient", "all", 0),
    RECIPIENT_NEWS("filter_by_recipient", "news", 0),
    RECIPIENT_NEWS_DIRECT("filter_by_recipient", "news_direct", R.string.news_filter_direct),
    GROUP_ID("filter_by_recipient", "", 0)
}
