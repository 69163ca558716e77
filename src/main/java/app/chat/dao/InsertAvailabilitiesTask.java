package app.chat.dao;

import java.util.concurrent.Callable;
import app.data.db.MessageDb;
import m1.s_2;
import app.ui.layout.p_2;

public final class InsertAvailabilitiesTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final MessageDb[] availabilities;

   public InsertAvailabilitiesTask(MessageDaoImpl dao, MessageDb[] availabilities) {
      this.dao = dao;
      this.availabilities = availabilities;
   }

   @Override
   public final Object call() {
      MessageDaoImpl dao = this.dao;
      s_2 database = dao.__db;
      database.c();

      p_2 result;
      // The whole array goes to a single g() call inside the c()/k() bracket. If g() throws, p()
      // is skipped and k() still runs.
      try {
         dao.__insertionAdapterOfMessageDb.g(this.availabilities);
         database.p();
         result = p_2.a;
      } finally {
         database.k();
      }

      return result;
   }
}
