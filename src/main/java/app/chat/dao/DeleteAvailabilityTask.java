/*
 * Inserts a single ChatDb through ChatDaoImpl's __insertionAdapterOfChatDb inside its own
 * transaction and returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;
import app.data.db.ChatDb;

public final class DeleteAvailabilityTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public final ChatDb entity;

   public DeleteAvailabilityTask(ChatDaoImpl dao, ChatDb entity) {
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
         // If insert throws, setTransactionSuccessful is never reached, so endTransaction in the
         // finally block rolls the write back and the exception propagates.
         dao.__insertionAdapterOfChatDb.insert(this.entity);
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }

      return result;
   }
}
