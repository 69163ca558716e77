/*
 * A callback that does nothing, passed as the dialog's cancel action.
 */
package com.evrono.infoapps.ui.main.events.event_detail

object UnitSupplierAction : () -> Unit {

    override operator fun invoke(): Unit = Unit

}
