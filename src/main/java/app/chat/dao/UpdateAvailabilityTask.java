/*
 * Binds one ChatDb to the statement of ChatDaoImpl's __deletionAdapterOfChatDb and executes it
 * once inside a transaction, returning Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;
import app.data.db.ChatDb;

public final class UpdateAvailabilityTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public final ChatDb entity;

   public UpdateAvailabilityTask(ChatDaoImpl dao, ChatDb entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      ChatDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();

      Unit result;
      try {
         ChatInsertAdapter adapter = dao.__deletionAdapterOfChatDb;
         ChatDb item = this.entity;
         // The statement is acquired inside the transaction and released in the inner finally,
         // before endTransaction, whether or not execution succeeds.
         SupportSQLiteStatement statement = adapter.acquire();

         try {
            adapter.bind(statement, item);
            // The affected-row count is ignored, so a result of zero rows is not treated as an
            // error and the transaction still commits.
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
