/*
 * Declares an abstract data-access contract over chat availability data: lookups, deletes,
 * inserts, updates and a transaction hook. Most methods are shaped like compiled Kotlin suspend
 * functions, taking a Continuation and returning Object, and four queries return LiveData instead.
 */
package app.chat.dao;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import kotlin.Unit;

import app.data.chat.AvailableTimeBundle;
import app.data.db.ChatWithData;

public abstract class AvailabilityDao {
   /**
    * Methods taking a Continuation return Object so an implementation can return either the result
    * or Kotlin's suspension marker, and Java callers must handle both.
    */
   public abstract Object findByParticipant(String key, Continuation<? super ChatWithData> continuation);

   public abstract Object findInRange(String from, String to, Continuation continuation);

   public abstract Object deleteAll(Continuation continuation);

   public abstract Object deleteByKey(String first, String second, Continuation<? super Unit> continuation);

   public abstract Object deleteForParticipant(String key, Continuation<? super Unit> continuation);

   public abstract Object deleteSlot(String first, String second, Continuation<? super Unit> continuation);

   public abstract Object insertAll(AvailableTimeBundle bundle);

   public abstract Object runInTransaction(Continuation body);

   public abstract Object findByKey(String key, Continuation continuation);

   public abstract Object updateChanges(String key, AvailabilityChanges changes);

   public abstract Object updateRange(String first, String second, String third, String fourth, Continuation<? super Unit> continuation);

   public abstract Object updateTimeWindow(String first, String second, Continuation continuation);

   public abstract Object updateWindow(String key, boolean flag, Continuation<? super Unit> continuation);

   /**
    * The observe methods take no continuation and return LiveData, so callers subscribe to a
    * result rather than suspend for it.
    */
   public abstract LiveData observeAll();

   public abstract LiveData observeCount();

   public abstract LiveData observeById(String key);

   public abstract LiveData observeByParticipant(String key);
}
