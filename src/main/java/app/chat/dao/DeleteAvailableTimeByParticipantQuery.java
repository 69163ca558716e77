package app.chat.dao;

import m1.s_2;
import m1.z;

/**
 * One placeholder; callers bind the participant id at position 1 before running.
 */
public final class DeleteAvailableTimeByParticipantQuery extends z {
   public DeleteAvailableTimeByParticipantQuery(s_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      return "DELETE FROM available_time WHERE participantId = ?";
   }
}
