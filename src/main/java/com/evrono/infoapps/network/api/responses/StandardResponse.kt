package com.evrono.infoapps.network.api.responses

/**
 * Standardized response model for API operations that return a binary success/failure.
 */
data class StandardResponse(
    val success: String = "",
    val message: String = "",
) {
    /** Convenience: true when [success] equals `"1"`. */
    val isSuccessful: Boolean get() = success == "1"
}
