/*
 * Deletes one available_time row per entity, matched on the key fields participantId, dayId and id
 * of an AvailableTimeDb, which bind fills into the three placeholders in that order.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableTimeDb;

public final class AvailableTimeDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public AvailableTimeDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `available_time` WHERE `participantId` = ? AND `dayId` = ? AND `id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      AvailableTimeDb entity = (AvailableTimeDb) item;
      // A null key field binds NULL, and in SQL a comparison with NULL is never true, so such an
      // entity deletes no row.
      if (entity.participantId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.participantId);
      }

      if (entity.dayId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.dayId);
      }

      if (entity.id == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.id);
      }

   }
}
