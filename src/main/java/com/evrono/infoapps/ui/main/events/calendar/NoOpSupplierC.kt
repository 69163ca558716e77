/*
 * A callable that performs no action and just returns Unit.
 */
package com.evrono.infoapps.ui.main.events.calendar

internal object NoOpSupplierC : () -> Unit {
    override operator fun invoke() = Unit
}
