/*
 * Binds dayId as the only argument of MessageDaoImpl's shared __preparedStmtOfMarkDelivered
 * statement and executes it once inside a transaction, returning Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByDayTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final String dayId;

   public DeleteByDayTask(MessageDaoImpl dao, String dayId) {
      this.dao = dao;
      this.dayId = dayId;
   }

   @Override
   public final Object call() {
      SharedSQLiteStatement query = this.dao.__preparedStmtOfMarkDelivered;
      SupportSQLiteStatement statement = query.acquire();
      String value = this.dayId;
      // A null dayId goes through bindNull because bindString does not accept null.
      if (value == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value);
      }

      RoomDatabase database = this.dao.__db;
      // The transaction begins only after binding; endTransaction then commits or rolls back, and
      // the statement is released in either case.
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
