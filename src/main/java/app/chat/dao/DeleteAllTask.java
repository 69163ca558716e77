/*
 * Runs ChatDaoImpl's shared __preparedStmtOfDeleteAllChats statement once in a transaction and
 * returns Unit for Kotlin callers.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public DeleteAllTask(ChatDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      SharedSQLiteStatement query = this.dao.__preparedStmtOfDeleteAllChats;
      SupportSQLiteStatement statement = query.acquire();
      RoomDatabase database = this.dao.__db;
      database.beginTransaction();

      Unit result;
      try {
         // The affected-row count is ignored; if this throws, setTransactionSuccessful is skipped
         // and endTransaction rolls the change back before the statement is released.
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         database.endTransaction();
         query.release(statement);
      }

      return result;
   }
}
