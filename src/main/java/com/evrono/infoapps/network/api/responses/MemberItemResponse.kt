/*
 * Describes one member as decoded from JSON by a Moshi-generated adapter, with snake_case keys
 * mapped to camelCase properties through the Json annotations. It holds identity fields, group
 * memberships, a lunch flag and a standard pickup time for each weekday from Monday to Friday, and
 * an optional avatar URL.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys absent from the JSON take the constructor defaults, so a missing lunch flag reads false and
 * a missing pickup time reads null.
 */
@JsonClass(generateAdapter = true)
data class MemberItemResponse(
    val id: String = "",
    @Json(name = "first_name") val firstName: String = "",
    @Json(name = "last_name") val lastName: String = "",
    val name: String?,
    val groups: List<GroupsResponse> = emptyList(),
    @Json(name = "lunch_required_monday") val lunchRequiredMonday: Boolean = false,
    @Json(name = "lunch_required_tuesday") val lunchRequiredTuesday: Boolean = false,
    @Json(name = "lunch_required_wednesday") val lunchRequiredWednesday: Boolean = false,
    @Json(name = "lunch_required_thursday") val lunchRequiredThursday: Boolean = false,
    @Json(name = "lunch_required_friday") val lunchRequiredFriday: Boolean = false,
    @Json(name = "standard_pickup_time_monday") val standardPickupTimeMonday: String? = null,
    @Json(name = "standard_pickup_time_tuesday") val standardPickupTimeTuesday: String? = null,
    @Json(name = "standard_pickup_time_wednesday") val standardPickupTimeWednesday: String? = null,
    @Json(name = "standard_pickup_time_thursday") val standardPickupTimeThursday: String? = null,
    @Json(name = "standard_pickup_time_friday") val standardPickupTimeFriday: String? = null,
    @Json(name = "avatar_url") val avatarUrl: String? = null
)
