/*
 * Provides quiet_date writes as suspending calls. Its constructor builds the shared adapters and
 * statements, and callables such as DeleteAllQuietDatesCallable and InsertQuietDatesIgnoreCallable
 * read them back from its public fields.
 */
package app.chat.dao;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;


public final class QuietDateDao extends TransactionHelper {
    public final RoomDatabase database;
    public final QuietDateInsertOrReplaceAdapter insertOrReplaceAdapter;
    public final QuietDateInsertOrIgnoreAdapter insertOrIgnoreAdapter;
    public final DeleteAllQuietDatesStatement deleteAllStatement;

    public QuietDateDao(RoomDatabase database) {
        this.database = database;
        insertOrReplaceAdapter = new QuietDateInsertOrReplaceAdapter(database);
        insertOrIgnoreAdapter = new QuietDateInsertOrIgnoreAdapter(database);
        new QuietDateDeleteAdapter(database);
        new QuietDateUpdateOrAbortAdapter(database);
        deleteAllStatement = new DeleteAllQuietDatesStatement(database);
        new DeleteQuietDatesByParticipantStatement(database);
        new QuietDateInsertAdapter(database);
        new QuietDateUpdateAdapter(database);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        DeleteAllQuietDatesCallable callable = new DeleteAllQuietDatesCallable(this);
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }
}
