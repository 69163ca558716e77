/*
 * Holds one absence entry: a start-to-end LocalDateTime span with whole-day flag, description and
 * reason code, made Parcelable through Parcelize.
 */
package com.evrono.infoapps.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

@Parcelize
data class AbsentItem(
    val id: String = "", //ID
    var start: LocalDateTime, //Timestamp
    val end: LocalDateTime, //Timestamp
    val wholeDay: Boolean = false,
    val description: String? = "",
    val isCreator: Boolean? = null,
    val reason: Int = 0
) : Parcelable {
    /**
     * Prints every property by name, including the nullable description and isCreator.
     */
    override fun toString(): String {
        return "AbsentItem(id=$id, start=$start, end=$end, " +
                "wholeDay=$wholeDay, description=$description, " +
                "isCreator=$isCreator, reason=$reason)"
    }
}
