package app.chat.dao;

import m1.s_2;
import m1.z;

/**
 * No WHERE clause and no placeholders: removes every available_time row.
 */
public final class DeleteAllAvailableTimeQuery extends z {
   public DeleteAllAvailableTimeQuery(s_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      return "DELETE FROM available_time";
   }
}
