/*
 * Describes an association, with its names, image, groups, policy links, feature flags and type.
 * It is read from JSON with Moshi and made Parcelable through Parcelize. Every property has a
 * default, so an instance can be built with no arguments, and associationType then becomes KITA.
 */
package com.evrono.infoapps.models

import android.os.Parcelable
import com.evrono.infoapps.enums.AssociationType
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Parcelize
data class AssociationId(
    val appName: String = "",
    val image: String? = null,
    val id: String = "",
    val name: String = "",
    @Json(name = "usechildname")
    val useChildName: Boolean = false,
    @Json(name = "usereceiveemails")
    val useReceiveEmails: Boolean = false,
    val agb: Boolean = false,
    val groups: List<Groups> = listOf(),
    val appUsersPrivacyPolicyUrl: String? = "",
    val appUsersTermsAndConditionsUrl: String? = "",
    val associationType: AssociationType? = AssociationType.KITA
) : Parcelable {
    /**
     * Prints all eleven properties by name; groups appears through the List toString.
     */
    override fun toString(): String {
        return "AssociationId(appName=$appName, image=$image, " +
                "id=$id, name=$name, " +
                "useChildName=$useChildName, useReceiveEmails=$useReceiveEmails, " +
                "agb=$agb, groups=$groups, appUsersPrivacyPolicyUrl=$appUsersPrivacyPolicyUrl, " +
                "appUsersTermsAndConditionsUrl=$appUsersTermsAndConditionsUrl, " +
                "associationType=$associationType)"
    }
}
