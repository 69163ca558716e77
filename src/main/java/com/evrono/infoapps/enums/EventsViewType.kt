/*
 * Lists three event view modes: calendar, list and search.
 */
package com.evrono.infoapps.enums

enum class EventsViewType {
    CALENDAR, LIST, SEARCH
}
