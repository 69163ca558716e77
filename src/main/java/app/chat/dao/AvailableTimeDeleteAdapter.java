package app.chat.dao;

import app.data.db.AvailableTimeDb;
import m1.g_2;
import m1.s_2;
import q1.f_2;

/**
 * Binds the three key columns in WHERE order: participantId 1, dayId 2, id 3. isActive, start and
 * end are never bound, so only the key decides which row matches.
 */
public final class AvailableTimeDeleteAdapter extends g_2 {
   public AvailableTimeDeleteAdapter(s_2 database) {
      super(database, 0);
   }

   @Override
   public final String c() {
      return "DELETE FROM `available_time` WHERE `participantId` = ? AND `dayId` = ? AND `id` = ?";
   }

   @Override
   public final void e(f_2 statement, Object item) {
      AvailableTimeDb entity = (AvailableTimeDb) item;
      if (entity.participantId == null) {
         statement.W(1);
      } else {
         statement.l(1, entity.participantId);
      }

      if (entity.dayId == null) {
         statement.W(2);
      } else {
         statement.l(2, entity.dayId);
      }

      if (entity.id == null) {
         statement.W(3);
      } else {
         statement.l(3, entity.id);
      }

   }
}
