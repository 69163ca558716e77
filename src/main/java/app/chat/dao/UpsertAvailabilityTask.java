/*
 * Binds one MessageDb to the statement of MessageDaoImpl's __deleteAdapterOfMessageDb and executes
 * it once inside a transaction, returning Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;
import app.data.db.MessageDb;

public final class UpsertAvailabilityTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final MessageDb availability;

   public UpsertAvailabilityTask(MessageDaoImpl dao, MessageDb availability) {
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
         MessageDeleteAdapter adapter = dao.__deleteAdapterOfMessageDb;
         MessageDb entity = this.availability;
         // acquire and release bracket the single execution; the inner finally returns the
         // statement even if bind or execution throws.
         SupportSQLiteStatement statement = adapter.acquire();

         try {
            adapter.bind(statement, entity);
            // An exception here skips setTransactionSuccessful, so the outer finally rolls the
            // change back before the exception reaches the caller.
            statement.executeUpdateDelete();
         } finally {
            adapter.release(statement);
         }

         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }

      return result;
   }
}
