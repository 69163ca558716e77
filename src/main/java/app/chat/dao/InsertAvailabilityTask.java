/*
 * Writes one MessageDb through MessageDaoImpl's __insertAdapterOfMessageDb inside its own
 * transaction and returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;
import app.data.db.MessageDb;

public final class InsertAvailabilityTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final MessageDb availability;

   public InsertAvailabilityTask(MessageDaoImpl dao, MessageDb availability) {
      this.dao = dao;
      this.availability = availability;
   }

   @Override
   public final Object call() {
      MessageDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();

      Unit result;
      try {
         // If insert throws, the finally block ends the transaction without marking it successful,
         // which rolls the write back.
         dao.__insertAdapterOfMessageDb.insert(this.availability);
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }

      return result;
   }
}
