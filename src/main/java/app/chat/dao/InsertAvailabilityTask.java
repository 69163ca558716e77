package app.chat.dao;

import java.util.concurrent.Callable;
import app.data.db.MessageDb;
import m1.s_2;
import app.ui.layout.p_2;

public final class InsertAvailabilityTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final MessageDb availability;

   public InsertAvailabilityTask(MessageDaoImpl dao, MessageDb availability) {
      this.dao = dao;
      this.availability = availability;
   }

   @Override
   public final Object call() {
      MessageDaoImpl dao = this.dao;
      s_2 database = dao.__db;
      database.c();

      p_2 result;
      // p() and the assignment of result are reached only if f() returns normally; k() runs on
      // every path, including when f() throws.
      try {
         dao.__insertionAdapterOfMessageDb.f(this.availability);
         database.p();
         result = p_2.a;
      } finally {
         database.k();
      }

      return result;
   }
}
