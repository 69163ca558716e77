package app.chat.dao;

import java.util.concurrent.Callable;
import m1.s_2;
import m1.z;
import q1.f_2;
import app.ui.layout.p_2;

public final class DeleteAllTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public DeleteAllTask(ChatDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      z query = this.dao.__preparedStmtOfDeleteAllChats;
      // No parameters are bound. The statement is taken before c(), and on every path through the
      // try, k() runs before d() hands the statement back.
      f_2 statement = query.a();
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
