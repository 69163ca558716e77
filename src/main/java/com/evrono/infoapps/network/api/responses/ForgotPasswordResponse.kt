/*
 * Success code, message and associations, each defaulting to empty.
 */
package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.models.Associations

data class ForgotPasswordResponse(
    val success: String = "",
    val message: String = "",
    val associations: List<Associations> = emptyList()
) {
    /**
     * Only the exact string "1" counts; the empty default is false.
     */
    val isSuccess: Boolean
        get() = success == "1"
}
