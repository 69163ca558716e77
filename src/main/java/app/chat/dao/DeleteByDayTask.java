package app.chat.dao;

import java.util.concurrent.Callable;
import m1.s_2;
import m1.z;
import q1.f_2;
import app.ui.layout.p_2;

public final class DeleteByDayTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final String dayId;

   public DeleteByDayTask(MessageDaoImpl dao, String dayId) {
      this.dao = dao;
      this.dayId = dayId;
   }

   @Override
   public final Object call() {
      // Runs __preparedStmtOfMarkDelivered with dayId at position 1, bound before c(); a null
      // dayId goes to W. In finally, k() comes before d().
      z query = this.dao.__preparedStmtOfMarkDelivered;
      f_2 statement = query.a();
      String value = this.dayId;
      if (value == null) {
         statement.W(1);
      } else {
         statement.l(1, value);
      }

      s_2 database = this.dao.__db;
      database.c();

      p_2 result;
      try {
         statement.o();
         database.p();
         result = p_2.a;
      } finally {
         database.k();
         query.d(statement);
      }

      return result;
   }
}
