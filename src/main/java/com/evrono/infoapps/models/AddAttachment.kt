package com.evrono.infoapps.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every instance has id 0, type 0 and empty strings.
 */
@Parcelize
class AddAttachment : Attachment(id = 0L, name = "", attachmentUrl = "",
    attachmentType = 0, attachmentSize = ""), Parcelable
