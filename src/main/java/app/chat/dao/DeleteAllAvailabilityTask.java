/*
 * Executes MessageDaoImpl's shared __preparedStmtOfDeleteAll statement once inside a database
 * transaction and returns Kotlin's Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllAvailabilityTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public DeleteAllAvailabilityTask(MessageDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      SharedSQLiteStatement query = this.dao.__preparedStmtOfDeleteAll;
      // acquire hands out the shared compiled statement, and the finally block releases it even
      // when execution fails so the next caller can reuse it.
      SupportSQLiteStatement statement = query.acquire();
      RoomDatabase database = this.dao.__db;
      database.beginTransaction();

      Unit result;
      try {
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
