/*
 * Pairs each association kind with a fixed integer code from one to seven.
 */
package com.evrono.infoapps.enums

enum class AssociationType(val value: Int) {
    KITA(1),
    SCHOOL(2),
    SCHOOL_NO_HOUR_PLAN(3),
    AFTER_SCHOOL_CARE_CENTER(4),
    TEAMS(5),
    CARE(6),
    CLUBS(7)
}
