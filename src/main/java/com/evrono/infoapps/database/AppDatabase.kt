/*
 * Exposes each DAO through an abstract accessor on a RoomDatabase subclass, so callers reach every
 * data-access object through one database instance.
 */
package com.evrono.infoapps.database

import app.chat.dao.AttachmentDao
import app.chat.dao.AvailabilityDao
import app.chat.dao.ChatDao
import app.chat.dao.MessageAttachmentDao
import app.chat.dao.ProfileCache
import app.chat.dao.TransactionHelper
import app.chat.dao.TransactionalDao
import androidx.room.RoomDatabase

/**
 * Abstract, so a concrete implementation must supply every accessor below.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): ProfileCache
    abstract fun availabilityDao(): AvailabilityDao
    abstract fun availableTimeDao(): TransactionalDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun messageAttachmentDao(): MessageAttachmentDao
    abstract fun chatDao(): ChatDao
    abstract fun availableDateDao(): TransactionHelper
}
