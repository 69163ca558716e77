package app.chat.dao;

import java.util.concurrent.Callable;
import app.data.db.MessageDb;
import m1.s_2;
import q1.f_2;
import app.ui.layout.p_2;

public final class UpsertAvailabilityTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final MessageDb availability;

   public UpsertAvailabilityTask(MessageDaoImpl dao, MessageDb availability) {
      this.dao = dao;
      this.availability = availability;
   }

   @Override
   public final Object call() {
      MessageDaoImpl dao = this.dao;
      s_2 database = dao.__db;
      database.c();

      p_2 result;
      try {
         MessageDeleteAdapter adapter = dao.__deletionAdapterOfMessageDb;
         MessageDb entity = this.availability;
         // The statement from a() is handed back through d() in the inner finally, even if e() or
         // o() throws, and before p() or k() run on the database.
         f_2 statement = adapter.a();

         try {
            adapter.e(statement, entity);
            statement.o();
         } finally {
            adapter.d(statement);
         }

         database.p();
         result = p_2.a;
      } finally {
         database.k();
      }

      return result;
   }
}
