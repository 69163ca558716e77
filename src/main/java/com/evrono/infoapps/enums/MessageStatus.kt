/*
 * Pairs each message status with a color resource id from R.color.
 */
package com.evrono.infoapps.enums

import com.evrono.ka802800048782.R

enum class MessageStatus(val color: Int) {
    ERROR(R.color.alert_red),
    SUCCESS(R.color.alert_green),
    INFO(R.color.alert_navy)
}
