package app.chat.dao;

import java.util.concurrent.Callable;
import app.data.db.ChatDb;
import m1.s_2;
import q1.f_2;
import app.ui.layout.p_2;

public final class UpdateAvailabilityTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public final ChatDb entity;

   public UpdateAvailabilityTask(ChatDaoImpl dao, ChatDb entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      ChatDaoImpl dao = this.dao;
      s_2 database = dao.__db;
      database.c();

      p_2 result;
      try {
         ChatInsertAdapter adapter = dao.__deletionAdapterOfChatDb;
         ChatDb item = this.entity;
         // One statement from the __deletionAdapterOfChatDb adapter is bound with the entity and
         // run once. d() hands it back even if e() or o() throws, and before p() runs.
         f_2 statement = adapter.a();

         try {
            adapter.e(statement, item);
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
