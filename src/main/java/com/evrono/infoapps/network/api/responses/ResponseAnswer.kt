/*
 * Holds one answer to a response, with JSON key names for each field, and can be put into a
 * Parcel. Both lists of Any are raw values, so their elements must be types a Parcel can write.
 * Every field has a default.
 */
package com.evrono.infoapps.network.api.responses

import android.os.Build
import android.os.Parcelable
import androidx.annotation.RequiresApi
import com.squareup.moshi.Json
import com.evrono.infoapps.models.FbAnswer
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@RequiresApi(Build.VERSION_CODES.O)
@Parcelize
data class ResponseAnswer(@Json(name="member_ids") val memberIds: @RawValue List<Any> = arrayListOf(),
                          @Json(name="date_answered") val dateAnswered: String = "",
                          @Json(name="child_name") val childName: String = "",
                          @Json(name="class_name") val className: String = "",
                          val comment: String = "",
                          @Json(name="options_chosen") val optionsChosen: @RawValue List<Any> = arrayListOf(),
                          @Json(name="feedback_answers") val feedbackAnswers: List<FbAnswer> = arrayListOf()
): Parcelable
{
    // Parses dateAnswered as ISO-8601 local date-time text with no offset; the empty default makes
    // this throw DateTimeParseException.
    fun responseDate(): LocalDateTime {
        return LocalDateTime.parse(this.dateAnswered)
    }
}
