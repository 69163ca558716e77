/*
 * Builds Room statements for the available_time table on one RoomDatabase and keeps some of them
 * in fields. Each insert adapter's bind writes an AvailableTimeDb into six positions that match
 * its column list. Along the way it turns the Boolean isActive into 0, 1 or NULL, and start and
 * end into longs through TimeConverter. The two kept insert adapters bind identically and differ
 * only in SQLite conflict handling. runInTransaction, the one overridden method, hands a fresh
 * DeleteAllRecordsCallable to CoroutinesRoom.execute.
 */
package app.chat.dao;

import app.data.converter.TimeConverter;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableTimeDb;

public final class AvailableTimeDaoImpl extends TransactionalDao {
   public final TimeConverter __availableTimeConverter = new TimeConverter();
   /**
    * The single database that every adapter and shared statement here is bound to, and the one
    * CoroutinesRoom.execute runs against.
    */
   public final RoomDatabase database;
   /**
    * Replacing insert: a new row that collides with an existing row on a unique or primary key
    * removes the old row before the new one is written.
    */
   public final EntityInsertionAdapter insertAdapter;
   /**
    * Ignoring insert: a colliding row is skipped without an error and the stored row stays as it
    * was.
    */
   public final EntityInsertionAdapter insertIgnoreAdapter;
   /**
    * Shared statement for clearing the table; callers acquire it, execute it, then release it so
    * the compiled statement can be reused.
    */
   public final DeleteAllAvailableTimeQuery deleteAllQuery;

   /**
    * Nothing is written to the database here; each adapter only keeps the database and supplies
    * its SQL through createQuery when Room first needs the compiled statement.
    */
   public AvailableTimeDaoImpl(RoomDatabase database) {
      this.database = database;
      // The compiled statement is reused across entities, so each of the six positions is bound on
      // every call. A missing value gets bindNull instead of keeping whatever the previous entity
      // bound there.
      this.insertAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            // The cast assumes every item is an AvailableTimeDb; any other type fails with
            // ClassCastException before anything is bound.
            AvailableTimeDb entity = (AvailableTimeDb) item;
            // Position numbers follow the column order in createQuery: participantId, dayId, id,
            // isActive, start, end. Reordering one side without the other stores values in the
            // wrong columns.
            if (entity.participantId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.participantId);
            }

            if (entity.dayId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.dayId);
            }

            if (entity.id == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.id);
            }

            // isActive is a nullable Boolean stored as an integer: null binds NULL, true binds 1
            // and false binds 0, so an entity with isActive = false writes 0 at position 4.
            Integer active;
            if (entity.isActive == null) {
               active = null;
            } else if (entity.isActive) {
               active = 1;
            } else {
               active = 0;
            }

            // bindLong takes a primitive, so the boxed value is unboxed only after the null check
            // has ruled out null.
            if (active == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)active);
            }

            // start is converted by TimeConverter.toMillisOfDay into a boxed Long; a null result
            // is bound as NULL rather than unboxed, which would throw NullPointerException.
            Long millis = TimeConverter.toMillisOfDay(entity.start);
            if (millis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, millis);
            }

            // The same local is reused for end, and its result is bound at position 6 with the
            // same null handling.
            millis = TimeConverter.toMillisOfDay(entity.end);
            if (millis == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, millis);
            }

         }

         @Override
         public final String createQuery() {
            // Six placeholders, one per listed column, matching the positions bound above.
            return "INSERT OR REPLACE INTO `available_time` (`participantId`,`dayId`,`id`,`isActive`,`start`,`end`) VALUES (?,?,?,?,?,?)";
         }
      };
      // A second insert adapter on the same database; Room compiles and caches its statement
      // separately from insertAdapter's.
      this.insertIgnoreAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            // Binding is identical to insertAdapter's, so both adapters accept the same entities
            // and only the conflict clause in createQuery tells them apart.
            AvailableTimeDb entity = (AvailableTimeDb) item;
            if (entity.participantId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.participantId);
            }

            if (entity.dayId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.dayId);
            }

            if (entity.id == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.id);
            }

            Integer active;
            if (entity.isActive == null) {
               active = null;
            } else if (entity.isActive) {
               active = 1;
            } else {
               active = 0;
            }

            if (active == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)active);
            }

            Long millis = TimeConverter.toMillisOfDay(entity.start);
            if (millis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, millis);
            }

            millis = TimeConverter.toMillisOfDay(entity.end);
            if (millis == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, millis);
            }

         }

         @Override
         public final String createQuery() {
            // OR IGNORE leaves an existing conflicting row unchanged and drops the new one instead
            // of failing.
            return "INSERT OR IGNORE INTO `available_time` (`participantId`,`dayId`,`id`,`isActive`,`start`,`end`) VALUES (?,?,?,?,?,?)";
         }
      };
      // The following statements are built but not kept
      new AvailableTimeDeleteAdapter(database);
      new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            AvailableTimeDb entity = (AvailableTimeDb) item;
            if (entity.participantId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.participantId);
            }

            if (entity.dayId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.dayId);
            }

            if (entity.id == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.id);
            }

            Integer active;
            if (entity.isActive == null) {
               active = null;
            } else if (entity.isActive) {
               active = 1;
            } else {
               active = 0;
            }

            if (active == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)active);
            }

            Long millis = TimeConverter.toMillisOfDay(entity.start);
            if (millis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, millis);
            }

            millis = TimeConverter.toMillisOfDay(entity.end);
            if (millis == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, millis);
            }

            if (entity.participantId == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.participantId);
            }

            if (entity.dayId == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.dayId);
            }

            if (entity.id == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.id);
            }

         }

         @Override
         public final String createQuery() {
            return "UPDATE OR ABORT `available_time` SET `participantId` = ?,`dayId` = ?,`id` = ?,`isActive` = ?,`start` = ?,`end` = ? WHERE `participantId` = ? AND `dayId` = ? AND `id` = ?";
         }
      };
      // The only shared statement kept in a field; it has no placeholders, so it needs no binding
      // before execution.
      this.deleteAllQuery = new DeleteAllAvailableTimeQuery(database);
      new DeleteAvailableTimeByParticipantQuery(database);
      new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            AvailableTimeDb entity = (AvailableTimeDb) item;
            if (entity.participantId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.participantId);
            }

            if (entity.dayId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.dayId);
            }

            if (entity.id == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.id);
            }

            Integer active;
            if (entity.isActive == null) {
               active = null;
            } else if (entity.isActive) {
               active = 1;
            } else {
               active = 0;
            }

            if (active == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)active);
            }

            Long millis = TimeConverter.toMillisOfDay(entity.start);
            if (millis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, millis);
            }

            millis = TimeConverter.toMillisOfDay(entity.end);
            if (millis == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, millis);
            }

         }

         @Override
         public final String createQuery() {
            return "INSERT INTO `available_time` (`participantId`,`dayId`,`id`,`isActive`,`start`,`end`) VALUES (?,?,?,?,?,?)";
         }
      };
      new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            AvailableTimeDb entity = (AvailableTimeDb) item;
            if (entity.participantId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.participantId);
            }

            if (entity.dayId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.dayId);
            }

            if (entity.id == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.id);
            }

            Integer active;
            if (entity.isActive == null) {
               active = null;
            } else if (entity.isActive) {
               active = 1;
            } else {
               active = 0;
            }

            if (active == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)active);
            }

            Long millis = TimeConverter.toMillisOfDay(entity.start);
            if (millis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, millis);
            }

            millis = TimeConverter.toMillisOfDay(entity.end);
            if (millis == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, millis);
            }

            if (entity.participantId == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.participantId);
            }

            if (entity.dayId == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.dayId);
            }

            if (entity.id == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.id);
            }

         }

         @Override
         public final String createQuery() {
            return "UPDATE `available_time` SET `participantId` = ?,`dayId` = ?,`id` = ?,`isActive` = ?,`start` = ?,`end` = ? WHERE `participantId` = ? AND `dayId` = ? AND `id` = ?";
         }
      };
   }

   /**
    * CoroutinesRoom.execute runs the callable for the coroutine in body. It either returns the
    * callable's result directly or suspends and later resumes body with that result.
    */
   @Override
   public final Object runInTransaction(Continuation body) {
      // A new DeleteAllRecordsCallable is made on each call and handed to e_2.a together with database
      // and body. Whatever e_2.a returns is passed back unchanged.
      DeleteAllRecordsCallable transaction = new DeleteAllRecordsCallable(this);
      // Passing false tells Room not to open a transaction around the callable, so any transaction
      // has to come from the callable itself.
      return CoroutinesRoom.execute(this.database, false, transaction, body);
   }
}
