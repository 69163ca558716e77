package com.evrono.infoapps.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every instance has id 0, size 0 and empty strings.
 */
@Parcelize
class AddAttachment : Attachment(id = 0L, name = "", url = "",
    thumbnailUrl = null, size = 0), Parcelable
