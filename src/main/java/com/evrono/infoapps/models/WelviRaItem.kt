package com.evrono.infoapps.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A file entry of an hour plan.
 *
 * @property id file identifier
 * @property type file type such as `pdf`
 * @property url resource locator
 * @property title file title
 * @property date date string
 */
@Parcelize
data class WelviRaItem(
    val id: String = "",
    val type: String = "",
    val url: String = "",
    val title: String = "",
    val date: String = ""
) : Parcelable {

  /**
   * Indicates whether this entry is a PDF.
   *
   * @return `true` when [type] is `pdf`
   */
  val isPdfFile: Boolean
    get() = type == "pdf"
}
