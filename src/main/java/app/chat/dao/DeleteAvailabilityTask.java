package app.chat.dao;

import java.util.concurrent.Callable;
import app.data.db.ChatDb;
import m1.s_2;
import app.ui.layout.p_2;

public final class DeleteAvailabilityTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public final ChatDb entity;

   public DeleteAvailabilityTask(ChatDaoImpl dao, ChatDb entity) {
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
         // Writes the single entity through the ChatDb insertion adapter's f(). If it throws, p()
         // is skipped while k() still runs.
         dao.__insertionAdapterOfChatDb.f(this.entity);
         database.p();
         result = p_2.a;
      } finally {
         database.k();
      }

      return result;
   }
}
