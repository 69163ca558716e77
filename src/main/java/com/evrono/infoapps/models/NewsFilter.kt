/*
 * A mutable Parcelable filter entry whose fields all default to empty strings.
 */
package com.evrono.infoapps.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsFilter(var title: String = "", var value: String = "", var type: String = "") : Parcelable
