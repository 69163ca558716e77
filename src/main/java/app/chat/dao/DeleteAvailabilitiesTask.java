/*
 * Inserts a ChatDb array through ChatDaoImpl's __insertionAdapterOfChatDb inside one transaction,
 * so an exception part way through rolls back every row already written.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;
import app.data.db.ChatDb;

public final class DeleteAvailabilitiesTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public final ChatDb[] entities;

   public DeleteAvailabilitiesTask(ChatDaoImpl dao, ChatDb[] entities) {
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
         // Any exception from the adapter propagates to the caller only after endTransaction has
         // rolled the transaction back.
         dao.__insertionAdapterOfChatDb.insert(this.entities);
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }

      return result;
   }
}
