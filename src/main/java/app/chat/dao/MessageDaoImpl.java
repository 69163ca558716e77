/*
 * Implements message storage on a Room database. Writes go through adapters and shared statements
 * that the constructor builds once. Reads turn cursor rows into MessageDb objects joined with
 * their sender, participant and attachments. A single-message read first collects the related keys
 * from its rows, then loadUsers and loadAttachments fill those maps with batched IN queries, and
 * only then is the result assembled. Suspending methods hand a Callable to CoroutinesRoom.execute,
 * which runs the work and resumes the continuation with its result. Every method reads fields set
 * in the constructor.
 */
package app.chat.dao;

import kotlin.coroutines.Continuation;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import app.data.db.AttachmentDb;
import app.data.db.MessageDb;
import app.data.db.MessageWithUser;
import app.data.db.UserDb;
import converter.DateConverter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Extends ChatDao and supplies its abstract methods. Raw types such as EntityInsertionAdapter and
 * Continuation are used throughout, which is why unchecked warnings are suppressed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl extends ChatDao {
  public final DateConverter timeConverter = new DateConverter();

  // This is the database that every statement, query and transaction in this class runs against.
  // It is public, like the fields below, so that objects given this DAO can reach it.
  public final RoomDatabase __db;

  // Writes a whole MessageDb with INSERT OR REPLACE. When the new row breaks a uniqueness
  // constraint, SQLite removes the old row and inserts the new one, so the insert does not fail.
  public final EntityInsertionAdapter __insertAdapterOfMessageDb;

  // Deletes by entity. Only each MessageDb's messageId is bound, and it is matched against the id
  // column.
  public final MessageDeleteAdapter __deleteAdapterOfMessageDb;

  // These are shared single-SQL wrappers, one per fixed update or delete. Each is acquired, bound,
  // run and released around one execution, so its compiled statement can be reused.
  public final DeleteAllStatement __preparedStmtOfDeleteAll;

  public final DeleteByIdStatement __preparedStmtOfDeleteById;

  public final DeleteByChatIdStatement __preparedStmtOfDeleteByChatId;

  // Rewrites the ids and several flags of the row found by its current id. The placeholder order
  // is set in UpdateIdsStatement.
  public final UpdateIdsStatement __preparedStmtOfUpdateIds;

  public final MarkReadStatement __preparedStmtOfMarkRead;

  public final MarkReadByParticipantsStatement __preparedStmtOfMarkReadByParticipants;

  public final MarkDeletedStatement __preparedStmtOfMarkDeleted;

  public final MarkDeliveredStatement __preparedStmtOfMarkDelivered;

  public final DeleteBySenderInChatStatement __preparedStmtOfDeleteBySenderInChat;

  // Builds the adapters and shared statements on the given database up front. A
  // SharedSQLiteStatement compiles its SQL only when it is first acquired, so constructing this
  // DAO runs no SQL.
  public MessageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMessageDb = new EntityInsertionAdapter(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        // Positions 1 to 14 follow the column order in createQuery below. Changing one without the
        // other would write values into the wrong columns.
        final MessageDb entity = (MessageDb) item;
        if (entity.messageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.messageId);
        }
        if (entity.chatId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.chatId);
        }
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        if (entity.senderId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.senderId);
        }
        // A nullable Boolean has three states: null binds SQL NULL, true binds 1 and false binds
        // 0. For example, isRead = false stores 0, not NULL.
        final Integer _tmp;
        if (entity.isRead == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRead ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isReadByParticipants == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isReadByParticipants ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.senderName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.senderName);
        }
        // DateConverter turns sentAt into a Long. When it returns null, the sentAt column gets
        // NULL.
        final Long _tmp_3 = DateConverter.toTimestamp(entity.sentAt);
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.text == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.text);
        }
        final Integer _tmp_4;
        if (entity.isSent == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isSent ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        // isDeleted, isDelivered and isLoading are read with no null check, so they are bound as 0
        // or 1 and never as NULL.
        final int _tmp_5 = entity.isDeleted ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (entity.participantId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.participantId);
        }
        final int _tmp_6 = entity.isDelivered ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.isLoading ? 1 : 0;
        statement.bindLong(14, _tmp_7);
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, a conflicting earlier row is dropped whole, so none of its old column
        // values are merged into the new one.
        return "INSERT OR REPLACE INTO `message` (`id`,`chatId`,`type`,`senderId`,`isRead`,`isReadByParticipants`,`senderName`,`sentAt`,`text`,`isSent`,`isDeleted`,`participantId`,`isDelivered`,`isLoading`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new EntityInsertionAdapter(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        final MessageDb entity = (MessageDb) item;
        if (entity.messageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.messageId);
        }
        if (entity.chatId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.chatId);
        }
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        if (entity.senderId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.senderId);
        }
        final Integer _tmp;
        if (entity.isRead == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRead ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isReadByParticipants == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isReadByParticipants ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.senderName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.senderName);
        }
        final Long _tmp_3 = DateConverter.toTimestamp(entity.sentAt);
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.text == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.text);
        }
        final Integer _tmp_4;
        if (entity.isSent == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isSent ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        final int _tmp_5 = entity.isDeleted ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (entity.participantId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.participantId);
        }
        final int _tmp_6 = entity.isDelivered ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.isLoading ? 1 : 0;
        statement.bindLong(14, _tmp_7);
      }

      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `message` (`id`,`chatId`,`type`,`senderId`,`isRead`,`isReadByParticipants`,`senderName`,`sentAt`,`text`,`isSent`,`isDeleted`,`participantId`,`isDelivered`,`isLoading`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfMessageDb = new MessageDeleteAdapter(__db);
    new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        final MessageDb entity = (MessageDb) item;
        if (entity.messageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.messageId);
        }
        if (entity.chatId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.chatId);
        }
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        if (entity.senderId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.senderId);
        }
        final Integer _tmp;
        if (entity.isRead == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRead ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isReadByParticipants == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isReadByParticipants ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.senderName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.senderName);
        }
        final Long _tmp_3 = DateConverter.toTimestamp(entity.sentAt);
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.text == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.text);
        }
        final Integer _tmp_4;
        if (entity.isSent == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isSent ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        final int _tmp_5 = entity.isDeleted ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (entity.participantId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.participantId);
        }
        final int _tmp_6 = entity.isDelivered ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.isLoading ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        if (entity.messageId == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.messageId);
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `message` SET `id` = ?,`chatId` = ?,`type` = ?,`senderId` = ?,`isRead` = ?,`isReadByParticipants` = ?,`senderName` = ?,`sentAt` = ?,`text` = ?,`isSent` = ?,`isDeleted` = ?,`participantId` = ?,`isDelivered` = ?,`isLoading` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
    this.__preparedStmtOfDeleteById = new DeleteByIdStatement(__db);
    this.__preparedStmtOfDeleteByChatId = new DeleteByChatIdStatement(__db);
    this.__preparedStmtOfUpdateIds = new UpdateIdsStatement(__db);
    this.__preparedStmtOfMarkRead = new MarkReadStatement(__db);
    this.__preparedStmtOfMarkReadByParticipants = new MarkReadByParticipantsStatement(__db);
    this.__preparedStmtOfMarkDeleted = new MarkDeletedStatement(__db);
    this.__preparedStmtOfMarkDelivered = new MarkDeliveredStatement(__db);
    this.__preparedStmtOfDeleteBySenderInChat = new DeleteBySenderInChatStatement(__db);
    new EntityInsertionAdapter(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        final MessageDb entity = (MessageDb) item;
        if (entity.messageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.messageId);
        }
        if (entity.chatId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.chatId);
        }
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        if (entity.senderId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.senderId);
        }
        final Integer _tmp;
        if (entity.isRead == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRead ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isReadByParticipants == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isReadByParticipants ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.senderName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.senderName);
        }
        final Long _tmp_3 = DateConverter.toTimestamp(entity.sentAt);
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.text == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.text);
        }
        final Integer _tmp_4;
        if (entity.isSent == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isSent ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        final int _tmp_5 = entity.isDeleted ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (entity.participantId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.participantId);
        }
        final int _tmp_6 = entity.isDelivered ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.isLoading ? 1 : 0;
        statement.bindLong(14, _tmp_7);
      }

      @Override
      public String createQuery() {
        return "INSERT INTO `message` (`id`,`chatId`,`type`,`senderId`,`isRead`,`isReadByParticipants`,`senderName`,`sentAt`,`text`,`isSent`,`isDeleted`,`participantId`,`isDelivered`,`isLoading`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        final MessageDb entity = (MessageDb) item;
        if (entity.messageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.messageId);
        }
        if (entity.chatId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.chatId);
        }
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        if (entity.senderId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.senderId);
        }
        final Integer _tmp;
        if (entity.isRead == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRead ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isReadByParticipants == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isReadByParticipants ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.senderName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.senderName);
        }
        final Long _tmp_3 = DateConverter.toTimestamp(entity.sentAt);
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.text == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.text);
        }
        final Integer _tmp_4;
        if (entity.isSent == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isSent ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        final int _tmp_5 = entity.isDeleted ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (entity.participantId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.participantId);
        }
        final int _tmp_6 = entity.isDelivered ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.isLoading ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        if (entity.messageId == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.messageId);
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE `message` SET `id` = ?,`chatId` = ?,`type` = ?,`senderId` = ?,`isRead` = ?,`isReadByParticipants` = ?,`senderName` = ?,`sentAt` = ?,`text` = ?,`isSent` = ?,`isDeleted` = ?,`participantId` = ?,`isDelivered` = ?,`isLoading` = ? WHERE `id` = ?";
      }
    };
  }

  // Returns LiveData with all messages of one chat in ascending sentAt order. SQLite sorts NULL
  // before any value, so rows without sentAt come first. The invalidation tracker watches user,
  // attachment and message, so a write to any of the three reruns the query. The true argument
  // runs it inside a transaction. MessageListQuery maps the rows; it receives this DAO and the
  // bound statement.
  @Override
  public LiveData getChatUser(final String chatId) {
    final String _sql = "SELECT * FROM message WHERE chatId = ? ORDER BY sentAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatId binds NULL. Because `chatId = NULL` is never true in SQL, that query returns
    // no rows.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user", "attachment", "message"}, true, new MessageListQuery(this, _statement));
  }

  // Returns the message with the given id together with its sender, participant and attachment
  // list, or null when no row matches. It runs synchronously on the calling thread.
  // assertNotSuspendingTransaction stops it from being used while a suspending transaction is
  // open.
  @Override
  public MessageWithUser findChatById(final String messageId) {
    final String _sql = "SELECT * FROM message WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction gives the message row and the follow-up user and attachment queries one
    // consistent view. It ends in the outer finally whether or not setTransactionSuccessful was
    // reached, so an exception ends it without committing.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // Columns are looked up by name because the query is SELECT *. A missing column throws
        // rather than reading a wrong index.
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
        final int _cursorIndexOfIsReadByParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadByParticipants");
        final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
        final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
        final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "participantId");
        final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
        final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
        // Three key maps are filled with null placeholders or empty lists in a first pass over the
        // rows. loadUsers and loadAttachments complete them before any result is built.
        final ArrayMap<String, UserDb> _collectionSender = new ArrayMap<String, UserDb>();
        final ArrayMap<String, UserDb> _collectionParticipant = new ArrayMap<String, UserDb>();
        final ArrayMap<String, ArrayList<AttachmentDb>> _collectionAttachments = new ArrayMap<String, ArrayList<AttachmentDb>>();
        while (_cursor.moveToNext()) {
          // Null sender or participant ids are not collected, so those rows get a null user in the
          // second pass.
          if (!_cursor.isNull(_cursorIndexOfSenderId)) {
            _collectionSender.put(_cursor.getString(_cursorIndexOfSenderId), null);
          }
          if (!_cursor.isNull(_cursorIndexOfParticipantId)) {
            _collectionParticipant.put(_cursor.getString(_cursorIndexOfParticipantId), null);
          }
          final String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
          // A new empty list is added only when none exists yet, so repeated message ids share one
          // list.
          if (_collectionAttachments.getOrDefault(_tmpKey, null) == null) {
            _collectionAttachments.put(_tmpKey, new ArrayList<AttachmentDb>());
          }
        }
        // Rewinds to before the first row, because the first pass left the cursor past the end.
        // moveToFirst below then reads row one.
        _cursor.moveToPosition(-1);
        // These calls fill the maps in place. Ids with no matching user row stay mapped to null.
        loadUsers(_collectionSender);
        loadUsers(_collectionParticipant);
        loadAttachments(_collectionAttachments);
        final MessageWithUser _result;
        // Only the first row becomes a result. An empty cursor yields null.
        if (_cursor.moveToFirst()) {
          final String _tmpMessageId;
          if (_cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
          }
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpSenderId;
          if (_cursor.isNull(_cursorIndexOfSenderId)) {
            _tmpSenderId = null;
          } else {
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
          }
          final Boolean _tmpIsRead;
          final Integer _tmp;
          // INTEGER columns become a nullable Boolean: NULL stays null, 0 is false, and any other
          // value, such as 1 or 2, is true.
          if (_cursor.isNull(_cursorIndexOfIsRead)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
          }
          if (_tmp == null) {
            _tmpIsRead = null;
          } else {
            _tmpIsRead = _tmp != 0;
          }
          final Boolean _tmpIsReadByParticipants;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsReadByParticipants)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadByParticipants);
          }
          if (_tmp_1 == null) {
            _tmpIsReadByParticipants = null;
          } else {
            _tmpIsReadByParticipants = _tmp_1 != 0;
          }
          final String _tmpSenderName;
          if (_cursor.isNull(_cursorIndexOfSenderName)) {
            _tmpSenderName = null;
          } else {
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
          }
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSentAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfSentAt);
          }
          // The nullable Long, which is null when sentAt is NULL, goes straight to
          // DateConverter.fromTimestamp.
          final LocalDateTime _tmpSentAt = DateConverter.fromTimestamp(_tmp_2);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final Boolean _tmpIsSent;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsSent)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSent);
          }
          if (_tmp_3 == null) {
            _tmpIsSent = null;
          } else {
            _tmpIsSent = _tmp_3 != 0;
          }
          // Unlike the nullable flags above, isDeleted, isDelivered and isLoading are read with
          // getInt and no null check.
          final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
          final String _tmpParticipantId;
          if (_cursor.isNull(_cursorIndexOfParticipantId)) {
            _tmpParticipantId = null;
          } else {
            _tmpParticipantId = _cursor.getString(_cursorIndexOfParticipantId);
          }
          final boolean _tmpIsDelivered = _cursor.getInt(_cursorIndexOfIsDelivered) != 0;
          final boolean _tmpIsLoading = _cursor.getInt(_cursorIndexOfIsLoading) != 0;
          final MessageDb _tmpMessage = new MessageDb(_tmpMessageId,_tmpChatId,_tmpType,_tmpSenderId,_tmpIsRead,_tmpIsReadByParticipants,_tmpSenderName,_tmpSentAt,_tmpText,_tmpIsSent,_tmpIsDeleted,_tmpParticipantId,_tmpIsDelivered,_tmpIsLoading);
          final UserDb _tmpSender;
          if (!_cursor.isNull(_cursorIndexOfSenderId)) {
            _tmpSender = _collectionSender.getOrDefault(_cursor.getString(_cursorIndexOfSenderId), null);
          } else {
            _tmpSender = null;
          }
          final UserDb _tmpParticipant;
          if (!_cursor.isNull(_cursorIndexOfParticipantId)) {
            _tmpParticipant = _collectionParticipant.getOrDefault(_cursor.getString(_cursorIndexOfParticipantId), null);
          } else {
            _tmpParticipant = null;
          }
          // Falls back to a new empty list, so MessageWithUser always gets a list even when no
          // entry was found.
          ArrayList<AttachmentDb> _tmpAttachments = _collectionAttachments.getOrDefault(_cursor.getString(_cursorIndexOfMessageId), null);
          if (_tmpAttachments == null) {
            _tmpAttachments = new ArrayList<AttachmentDb>();
          }
          _result = new MessageWithUser(_tmpMessage,_tmpSender,_tmpParticipant,_tmpAttachments);
        } else {
          _result = null;
        }
        // Marks the read transaction successful just before returning. The finally blocks then
        // close the cursor, release the pooled query object, and end the transaction, in that
        // order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Asks whether a message with the given id exists. SELECT EXISTS always yields one row holding 1
  // or 0. ExistsQuery receives this DAO and the statement. The CancellationSignal lets a cancelled
  // coroutine abort the running query, and false means no transaction is opened around it.
  @Override
  public Object saveChat(final String messageId, final Continuation $completion) {
    final String _sql = "SELECT EXISTS(SELECT * FROM message WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ExistsQuery(this,_statement), $completion);
  }

  // Appends to each list in _map the attachment rows whose messageId equals that list's key. The
  // lists are changed in place and never replaced, so callers see the results through the same
  // list objects they put in.
  public final void loadAttachments(final ArrayMap<String, ArrayList<AttachmentDb>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, no query is sent; an empty IN () list is never built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many ? parameters a statement may have, 999 by default in older builds, so
    // larger maps are split into chunks. For 2500 keys, the recursion runs with 999, 999 and
    // finally 502 keys. The inner maps hold the same list objects as _map, so nothing has to be
    // copied back.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<AttachmentDb>> _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentDb>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadAttachments(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentDb>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole chunk of 999.
      if (_tmpIndex > 0) {
        loadAttachments(_tmpInnerMap);
      }
      return;
    }
    // The explicit column order here fixes the constant indices 0 to 9 used below.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`messageId`,`url`,`name`,`size`,`thumbnailUrl`,`mimetype`,`isLocalStorage`,`duration`,`processed` FROM `attachment` WHERE `messageId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one ? per key, separated by commas. For example, three keys give IN (?,?,?) and three
    // string bindings.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the result has no messageId column, the method returns and attaches nothing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMessageId = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfSize = 4;
      final int _cursorIndexOfThumbnailUrl = 5;
      final int _cursorIndexOfMimeType = 6;
      final int _cursorIndexOfIsLocalStorage = 7;
      final int _cursorIndexOfDuration = 8;
      final int _cursorIndexOfProcessed = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose messageId is not a key in this map are ignored.
        final ArrayList<AttachmentDb> _tmpRelation = _map.getOrDefault(_tmpKey, null);
        if (_tmpRelation != null) {
          final AttachmentDb _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpMessageId;
          if (_cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpSize;
          // size, isLocalStorage, duration and processed are read as plain ints with no null
          // check. The two flags become true for any value other than 0.
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          final String _tmpThumbnailUrl;
          if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null;
          } else {
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
          }
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          }
          final boolean _tmpIsLocalStorage;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLocalStorage);
          _tmpIsLocalStorage = _tmp != 0;
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final boolean _tmpProcessed;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfProcessed);
          _tmpProcessed = _tmp_1 != 0;
          _item_1 = new AttachmentDb(_tmpId,_tmpMessageId,_tmpUrl,_tmpName,_tmpSize,_tmpThumbnailUrl,_tmpMimeType,_tmpIsLocalStorage,_tmpDuration,_tmpProcessed);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in _map with the UserDb whose userId equals the key. Keys with
  // no user row keep null. Unlike loadAttachments, it writes new values into the map, so the
  // batching below must copy them back.
  public final void loadUsers(final ArrayMap<String, UserDb> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, UserDb> _tmpInnerMap = new ArrayMap<String, UserDb>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only keys are copied here. Their values are filled in by the recursive call.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadUsers(_tmpInnerMap);
          // The recursive call filled only the inner map, so its entries are copied back into
          // _map; without putAll, the caller would see only nulls. For 1200 keys, the first 999
          // are copied here and the remaining 201 after the loop.
          _map.putAll((java.util.Map<String, UserDb>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, UserDb>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadUsers(_tmpInnerMap);
        _map.putAll((java.util.Map<String, UserDb>) _tmpInnerMap);
      }
      return;
    }
    // The selected column order fixes the constant indices 0 to 7 used below.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `userId`,`name`,`avatar`,`avatarColor`,`isQuietTimeActive`,`isBackendUser`,`isGroupActive`,`isIndividualActive` FROM `user` WHERE `userId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUserId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfAvatar = 2;
      final int _cursorIndexOfAvatarColor = 3;
      final int _cursorIndexOfIsQuietTimeActive = 4;
      final int _cursorIndexOfIsBackendUser = 5;
      final int _cursorIndexOfIsGroupActive = 6;
      final int _cursorIndexOfIsIndividualActive = 7;
      while (_cursor.moveToNext()) {
        // Rows with a NULL userId cannot match any key, so they are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // This checks containsKey rather than the value, because every requested key still maps to
        // null at this point.
        if (_map.containsKey(_tmpKey)) {
          final UserDb _item_1;
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          final Integer _tmpAvatarColor;
          if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
            _tmpAvatarColor = null;
          } else {
            _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
          }
          // isQuietTimeActive and avatarColor keep NULL as null. The three flags after them are
          // read as non-null ints.
          final Boolean _tmpIsQuietTimeActive;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsQuietTimeActive)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsQuietTimeActive);
          }
          if (_tmp == null) {
            _tmpIsQuietTimeActive = null;
          } else {
            _tmpIsQuietTimeActive = _tmp != 0;
          }
          final boolean _tmpIsBackendUser;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsBackendUser);
          _tmpIsBackendUser = _tmp_1 != 0;
          final boolean _tmpIsGroupActive;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupActive);
          _tmpIsGroupActive = _tmp_2 != 0;
          final boolean _tmpIsIndividualActive;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsIndividualActive);
          _tmpIsIndividualActive = _tmp_3 != 0;
          _item_1 = new UserDb(_tmpUserId,_tmpName,_tmpAvatar,_tmpAvatarColor,_tmpIsQuietTimeActive,_tmpIsBackendUser,_tmpIsGroupActive,_tmpIsIndividualActive);
          // Overwrites the placeholder. If two rows shared a userId, the later row would win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Runs DeleteAllAvailabilityTask, built with this DAO, through CoroutinesRoom without an outer
  // transaction. $completion resumes when the task returns.
  @Override
  public Object deleteAll(final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new DeleteAllAvailabilityTask(this), $completion);
  }

  // Hands this DAO and messageId to DeleteByParticipantTask and runs it the same way as deleteAll.
  @Override
  public Object deleteById(final String messageId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new DeleteByParticipantTask(this, messageId), $completion);
  }

  // Deletes every message of one chat. The shared statement is acquired, chatId is bound, and the
  // delete runs in a write transaction. The statement is released in the finally after the
  // transaction ends, so a failing delete still returns it for reuse.
  @Override
  public Object deleteByChatId(final String chatId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
           @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a separate one if the shared
        // statement is already in use on another call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatId.acquire();
        int _argIndex = 1;
        // A null chatId binds NULL, which matches no rows, so nothing is deleted.
        if (chatId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, but that count is discarded
          // and the caller only gets Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByChatId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Builds UpdateAvailabilityFlagsTask with tempId placed last, after the new id, the new chatId
  // and the flags. That matches the placeholder order in UpdateIdsStatement, whose final ? selects
  // the row by its current id.
  @Override
  public Object updateChatDetails(final String tempId, final String newMessageId, final String newChatId,
      final Boolean isRead, final Boolean isReadByParticipants, final boolean isSent,
      final boolean isLoading, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new UpdateAvailabilityFlagsTask(this, newMessageId, newChatId, isRead,
        isReadByParticipants, isSent, isLoading, tempId), $completion);
  }

  // Sets isRead to 1 for one message through MarkReadStatement. It follows the same acquire, bind,
  // transaction and release steps as deleteByChatId, and an unknown or null id updates nothing.
  @Override
  public Object markAsRead(final String messageId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
           @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkRead.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs DeleteByIdTask2, built with this DAO and messageId, through CoroutinesRoom with no outer
  // transaction.
  @Override
  public Object markReadByParticipants(final String messageId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new DeleteByIdTask2(this, messageId), $completion);
  }

  // Flags one message as both deleted and sent but leaves its row in place, so reads still return
  // it with isDeleted true.
  @Override
  public Object markDeleted(final String messageId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
           @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkDeleted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs DeleteByDayTask, built with this DAO and messageId, through CoroutinesRoom.
  @Override
  public Object markDelivered(final String messageId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new DeleteByDayTask(this, messageId), $completion);
  }

  // Removes one sender's messages, but only within the given chat. Messages from the same sender
  // in other chats stay.
  @Override
  public Object deleteBySenderInChat(final String senderId, final String chatId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
           @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySenderInChat.acquire();
        int _argIndex = 1;
        if (senderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderId);
        }
        // Index 2 holds chatId because the SQL lists senderId first. Swapping the two binds would
        // compare senderId against chat ids.
        _argIndex = 2;
        if (chatId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBySenderInChat.release(_stmt);
        }
      }
    }, $completion);
  }

  // Passes the single MessageDb to InsertAvailabilityTask and runs it through CoroutinesRoom.
  @Override
  public Object saveMessage(final MessageDb message, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new InsertAvailabilityTask(this, message), $completion);
  }

  // The whole array goes to InsertAvailabilitiesTask in a single execute call rather than one call
  // per message.
  @Override
  public Object saveMessages(final MessageDb[] messages, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new InsertAvailabilitiesTask(this, messages), $completion);
  }

  // Hands the entity to UpsertAvailabilityTask, built with this DAO, and runs it through
  // CoroutinesRoom.
  @Override
  public Object deleteMessage(final MessageDb message, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, false, new UpsertAvailabilityTask(this, message), $completion);
  }
}
