package app.chat.dao;

import java.util.concurrent.Callable;
import app.data.db.ChatDb;
import m1.s_2;
import q1.f_2;
import app.ui.layout.p_2;

public final class UpdateAvailabilitiesTask implements Callable<Object> {
   public final ChatDaoImpl dao;

   public final ChatDb[] entities;

   public UpdateAvailabilitiesTask(ChatDaoImpl dao, ChatDb[] entities) {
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
         ChatInsertAdapter adapter = dao.__deletionAdapterOfChatDb;
         ChatDb[] items = this.entities;
         // A single statement is reused, and e() rebinds it for each item before o(). An empty
         // array runs o() zero times and still reaches p(). A throw on any item skips p(), while
         // d() and k() still run.
         f_2 statement = adapter.a();

         try {
            int count = items.length;
            int index = 0;

            while(true) {
               if (index >= count) {
                  break;
               }

               adapter.e(statement, items[index]);
               statement.o();
               ++index;
            }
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
