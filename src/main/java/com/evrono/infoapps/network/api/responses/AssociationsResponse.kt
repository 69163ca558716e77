/*
 * Holds a list of associations with a success code, and isSuccessful is true only when success
 * equals "1".
 */
package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.models.Associations

data class AssociationsResponse(
    val success: String = "",
    val message: String = "",
    val associations: List<Associations> = listOf()
) {
    val isSuccessful
        @JvmName("isSuccessful")
        get() = success == "1"
}
