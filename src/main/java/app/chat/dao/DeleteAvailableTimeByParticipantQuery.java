/*
 * Shared Room statement that deletes every available_time row whose participantId equals the value
 * a caller binds at position 1.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteAvailableTimeByParticipantQuery extends SharedSQLiteStatement {
   public DeleteAvailableTimeByParticipantQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM available_time WHERE participantId = ?";
   }
}
