/*
 * Runs the statement of ChatDaoImpl's __deletionAdapterOfChatDb once for each ChatDb in the array,
 * reusing one acquired statement. All of those executions are committed in a single transaction.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;
import app.data.db.ChatDb;

public final class UpdateAvailabilitiesTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public final ChatDb[] entities;

   public UpdateAvailabilitiesTask(ChatDaoImpl dao, ChatDb[] entities) {
      this.dao = dao;
      this.entities = entities;
   }

   @Override
   public final Object call() {
      ChatDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();

      Unit result;
      try {
         ChatInsertAdapter adapter = dao.__deletionAdapterOfChatDb;
         ChatDb[] items = this.entities;
         // One statement is acquired for the whole loop, and the inner finally releases it before
         // the transaction ends, even if an execution throws.
         SupportSQLiteStatement statement = adapter.acquire();

         try {
            int count = items.length;
            int index = 0;

            // Each pass rebinds the statement for items[index] and executes it. For two items it
            // runs twice, at index 0 then 1; an empty array runs it zero times and still commits.
            while(true) {
               if (index >= count) {
                  break;
               }

               adapter.bind(statement, items[index]);
               statement.executeUpdateDelete();
               ++index;
            }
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
