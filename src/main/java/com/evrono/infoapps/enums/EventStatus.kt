/*
 * Names three event states: new, updated and deleted.
 */
package com.evrono.infoapps.enums

enum class EventStatus {
    NEW, UPDATED, DELETED
}
