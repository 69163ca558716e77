/*
 * Describes registration data for Moshi JSON conversion. The @Json names map snake_case keys such
 * as first_name to camelCase properties, password, groups and agb use their own names, and only
 * receiveEmail may be null.
 */
package com.evrono.infoapps.models

import com.squareup.moshi.Json

data class RegisterDetails(
        @Json(name = "objid")
        val objId:  String = "",
        @Json(name = "first_name")
        val firstName:  String = "",
        @Json(name = "last_name")
        val lastName:  String = "",
        @Json(name = "child_name")
        val childName:  String = "",
        @Json(name = "username")
        val username:  String = "",
        val password:  String = "",
        val groups:  String = "",
        @Json(name = "receive_email")
        val receiveEmail:  String? = "",
        val agb:  String = ""
)
