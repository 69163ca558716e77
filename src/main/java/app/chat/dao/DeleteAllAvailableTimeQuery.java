/*
 * Shared Room statement that removes every row from available_time; it binds no arguments.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteAllAvailableTimeQuery extends SharedSQLiteStatement {
   public DeleteAllAvailableTimeQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM available_time";
   }
}
