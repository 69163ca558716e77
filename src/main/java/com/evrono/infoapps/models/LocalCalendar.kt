/*
 * Pairs a calendar id with its name; toString returns only the name.
 */
package com.evrono.infoapps.models

data class LocalCalendar(
    val id: String,
    val name: String
) {
  override fun toString(): String {
    return name
  }
}
