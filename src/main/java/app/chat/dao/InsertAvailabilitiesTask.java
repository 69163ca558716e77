/*
 * Writes a MessageDb array through MessageDaoImpl's __insertAdapterOfMessageDb inside one
 * transaction and returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;
import app.data.db.MessageDb;

public final class InsertAvailabilitiesTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final MessageDb[] availabilities;

   public InsertAvailabilitiesTask(MessageDaoImpl dao, MessageDb[] availabilities) {
      this.dao = dao;
      this.availabilities = availabilities;
   }

   @Override
   public final Object call() {
      MessageDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      // beginTransaction is called before the try, so the finally block's endTransaction runs only
      // once a transaction has actually been opened.
      database.beginTransaction();

      Unit result;
      try {
         // An exception from insert skips setTransactionSuccessful, so endTransaction rolls back
         // every row of the array already written.
         dao.__insertAdapterOfMessageDb.insert(this.availabilities);
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }

      return result;
   }
}
