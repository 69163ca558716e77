/*
 * Executes MessageDaoImpl's shared __preparedStmtOfDeleteById statement for one participantId
 * inside a transaction and returns Kotlin's Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByParticipantTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final String participantId;

   public DeleteByParticipantTask(MessageDaoImpl dao, String participantId) {
      this.dao = dao;
      this.participantId = participantId;
   }

   @Override
   public final Object call() {
      // Runs the __preparedStmtOfDeleteById statement with participantId bound at position 1.
      // Binding happens before c(), outside the try.
      SharedSQLiteStatement query = this.dao.__preparedStmtOfDeleteById;
      SupportSQLiteStatement statement = query.acquire();
      String value = this.participantId;
      // bindString does not accept null, so a null participantId is bound as NULL instead.
      if (value == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value);
      }

      RoomDatabase database = this.dao.__db;
      // If executeUpdateDelete throws, endTransaction rolls back, because setTransactionSuccessful
      // was not reached.
      database.beginTransaction();

      Unit result;
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         database.endTransaction();
         // Release runs after endTransaction on every path through the try, so the shared
         // statement is returned for the next acquire.
         query.release(statement);
      }

      return result;
   }
}
