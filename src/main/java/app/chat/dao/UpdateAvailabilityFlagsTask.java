/*
 * Binds seven values onto MessageDaoImpl's shared __preparedStmtOfUpdateIds statement and executes
 * it once in a transaction, returning Unit. Null strings and Booleans become NULL, and non-null
 * Booleans become 1 or 0. The two primitive half flags always become 1 or 0.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateAvailabilityFlagsTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final String dayId;

   /**
    * Nullable; null binds NULL at position 3, which is distinct from false, which binds 0.
    */
   public final Boolean isActive;

   /**
    * Nullable like isActive, and bound at position 4 with the same null, 1, 0 mapping.
    */
   public final Boolean isAvailable;

   /**
    * Primitive, so it cannot be null; it is bound at position 5 as 1 when true and 0 when false.
    */
   public final boolean isFirstHalf;

   public final boolean isSecondHalf;

   public final String participantId;

   public final String slotId;

   public UpdateAvailabilityFlagsTask(MessageDaoImpl dao, String participantId, String dayId, Boolean isActive, Boolean isAvailable, boolean isFirstHalf, boolean isSecondHalf, String slotId) {
      this.dao = dao;
      this.participantId = participantId;
      this.dayId = dayId;
      this.isActive = isActive;
      this.isAvailable = isAvailable;
      this.isFirstHalf = isFirstHalf;
      this.isSecondHalf = isSecondHalf;
      this.slotId = slotId;
   }

   @Override
   public final Object call() {
      // Seven positions are bound on __preparedStmtOfUpdateIds, in this order: participantId,
      // dayId, isActive, isAvailable, isFirstHalf, isSecondHalf, slotId.
      SharedSQLiteStatement query = this.dao.__preparedStmtOfUpdateIds;
      SupportSQLiteStatement statement = query.acquire();
      String value = this.participantId;
      if (value == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value);
      }

      value = this.dayId;
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

      Boolean flag = this.isActive;
      // enabled holds 1, the value each half flag starts from before being cleared to 0 when its
      // flag is false.
      long enabled = 1L;
      Integer active;
      if (flag == null) {
         active = null;
      } else if (flag) {
         active = 1;
      } else {
         active = 0;
      }

      if (active == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, (long)active);
      }

      flag = this.isAvailable;
      Integer available;
      if (flag == null) {
         available = null;
      } else if (flag) {
         available = 1;
      } else {
         available = 0;
      }

      if (available == null) {
         statement.bindNull(4);
      } else {
         statement.bindLong(4, (long)available);
      }

      // Example: isFirstHalf = true and isSecondHalf = false bind 1 at position 5 and 0 at
      // position 6. half is reset to enabled before the second flag, so the first result cannot
      // carry over.
      long half = enabled;
      if (!this.isFirstHalf) {
         half = 0L;
      }

      statement.bindLong(5, half);
      half = enabled;
      if (!this.isSecondHalf) {
         half = 0L;
      }

      statement.bindLong(6, half);
      value = this.slotId;
      if (value == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, value);
      }

      RoomDatabase database = this.dao.__db;
      // Every position is bound before the transaction begins; a failure in executeUpdateDelete
      // rolls back, and the statement is still released.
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
