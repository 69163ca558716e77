/*
 * Pairs an index with a name; toString yields only the name.
 */
package com.evrono.infoapps.models

data class EventFilter( val index : Int,
						val name : String ) {
	override fun toString(): String {
		return name
	}
}
