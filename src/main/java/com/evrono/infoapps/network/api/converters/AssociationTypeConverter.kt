/*
 * Maps AssociationType to and from the integer Moshi reads or writes, by matching each constant's
 * value field.
 */
package com.evrono.infoapps.network.api.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.evrono.infoapps.enums.AssociationType

/**
 * Description: Converters between [AssociationType]
 * and its JSON int value
 *
 **/
class AssociationTypeConverter {
    @FromJson fun fromJson(jsonString: Int): AssociationType{
        // An int with no matching constant makes first throw NoSuchElementException.
        return AssociationType.values().first { it.value == jsonString }
    }

    @ToJson fun toJson(item: AssociationType): Int {
        return item.value
    }
}
