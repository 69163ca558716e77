package com.evrono.infoapps.database

import app.chat.dao.AttachmentDao
import app.chat.dao.AvailabilityDao
import app.chat.dao.ChatDao
import app.chat.dao.MessageAttachmentDao
import app.chat.dao.ProfileCache
import app.chat.dao.TransactionHelper
import app.chat.dao.TransactionalDao
import m1.RoomDatabase

/**
 * Abstract subclass of RoomDatabase. Every DAO accessor is abstract, so a concrete subclass must
 * supply all seven.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun eventDao(): ProfileCache
    abstract fun attachmentDao(): AvailabilityDao
    abstract fun newsDao(): TransactionalDao
    abstract fun associationDao(): AttachmentDao
    abstract fun groupDao(): MessageAttachmentDao
    abstract fun memberDao(): ChatDao
    abstract fun absentItemDao(): TransactionHelper
}
