/*
 * Binds participantId as the single argument of MessageDaoImpl's shared
 * __preparedStmtOfMarkReadByParticipants statement and runs it once within a transaction,
 * returning Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByIdTask2 implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final String participantId;

   public DeleteByIdTask2(MessageDaoImpl dao, String participantId) {
      this.dao = dao;
      this.participantId = participantId;
   }

   @Override
   public final Object call() {
      SharedSQLiteStatement query = this.dao.__preparedStmtOfMarkReadByParticipants;
      SupportSQLiteStatement statement = query.acquire();
      String value = this.participantId;
      // bindString does not accept null, so a null participantId is bound with bindNull instead.
      if (value == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value);
      }

      RoomDatabase database = this.dao.__db;
      database.beginTransaction();

      Unit result;
      try {
         // The affected-row count is discarded; a failure here skips setTransactionSuccessful, so
         // the change is rolled back and the statement is still released.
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
