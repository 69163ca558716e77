package app.chat.dao;

import java.util.concurrent.Callable;
import app.data.db.ChatDb;
import m1.s_2;
import app.ui.layout.p_2;

public final class DeleteAvailabilitiesTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public final ChatDb[] entities;

   public DeleteAvailabilitiesTask(ChatDaoImpl dao, ChatDb[] entities) {
      this.dao = dao;
      this.entities = entities;
   }

   @Override
   public final Object call() {
      ChatDaoImpl dao = this.dao;
      s_2 database = dao.__db;
      database.c();

      p_2 result;
      try {
         dao.__insertionAdapterOfChatDb.g(this.entities);
         database.p();
         result = p_2.a;
      } finally {
         database.k();
      }

      return result;
   }
}
