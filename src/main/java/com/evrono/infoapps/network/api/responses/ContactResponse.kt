/*
 * Wraps a list of contact items, which is empty when none are given.
 */
package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.models.ContactItem

data class ContactResponse(
    val items: List<ContactItem> = emptyList()
)
