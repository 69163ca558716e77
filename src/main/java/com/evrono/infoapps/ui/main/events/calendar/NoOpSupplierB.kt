/*
 * Invoking this object does nothing beyond returning Unit.
 */
package com.evrono.infoapps.ui.main.events.calendar

internal object NoOpSupplierB : () -> Unit {
    override operator fun invoke() = Unit
}
