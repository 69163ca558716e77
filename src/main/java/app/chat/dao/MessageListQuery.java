/*
 * Runs a message list query inside a transaction and returns a list of MessageWithUser. A first
 * pass over the cursor collects sender ids, participant ids and message ids into maps, and the
 * DAO's loaders are then called with those maps. A second pass builds each MessageDb and pairs it
 * with its sender, its participant and its attachment list. The statement is kept across calls and
 * released only when the object is finalized.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import converter.DateConverter;

import app.data.db.AttachmentDb;
import app.data.db.MessageDb;
import app.data.db.MessageWithUser;
import app.data.db.UserDb;




import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MessageListQuery implements Callable {
    public final MessageDaoImpl database;
    public final RoomSQLiteQuery statement;

    /**
     * statement.release() is called only here and never in call(), unlike ExistsQuery.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        MessageDaoImpl messageDaoImpl = MessageListQuery.this.database;
        RoomDatabase roomDatabase = messageDaoImpl.__db;
        // One transaction covers the main query and the three loads, and it is ended in the outer
        // finally whether or not call succeeds.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, MessageListQuery.this.statement, true);
            try {
                // Each index lookup throws if the query result lacks that column, before any row
                // is read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int chatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
                int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                int isReadByParticipantsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isReadByParticipants");
                int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
                int sentAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentAt");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int isSentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSent");
                int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                int participantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "participantId");
                int isDeliveredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelivered");
                int isLoadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLoading");
                // Keys are first stored with null values; the loaders are then handed these maps,
                // and the second pass reads whatever they leave under each key.
                ArrayMap<String, UserDb> senders = new ArrayMap<>();
                ArrayMap<String, UserDb> participants = new ArrayMap<>();
                ArrayMap<String, ArrayList<AttachmentDb>> attachments = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(senderIdIndex)) {
                        senders.put(cursor.getString(senderIdIndex), null);
                    }
                    if (!cursor.isNull(participantIdIndex)) {
                        participants.put(cursor.getString(participantIdIndex), null);
                    }
                    String messageId = cursor.getString(idIndex);
                    // A repeated message id keeps its existing list instead of getting a new one.
                    if (attachments.getOrDefault(messageId, null) == null) {
                        attachments.put(messageId, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row, so the second while loop visits every row
                // again.
                cursor.moveToPosition(-1);
                messageDaoImpl.loadUsers(senders);
                messageDaoImpl.loadUsers(participants);
                messageDaoImpl.loadAttachments(attachments);
                ArrayList result = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String chatId = cursor.isNull(chatIdIndex) ? null : cursor.getString(chatIdIndex);
                    String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                    String senderId = cursor.isNull(senderIdIndex) ? null : cursor.getString(senderIdIndex);
                    Integer isReadValue = cursor.isNull(isReadIndex) ? null : Integer.valueOf(cursor.getInt(isReadIndex));
                    // A nullable flag stays null for SQL NULL; otherwise any non-zero int is true,
                    // so 0 gives false and 1 gives true.
                    Boolean isRead = isReadValue == null ? null : Boolean.valueOf(isReadValue.intValue() != 0);
                    Integer isReadByParticipantsValue = cursor.isNull(isReadByParticipantsIndex) ? null : Integer.valueOf(cursor.getInt(isReadByParticipantsIndex));
                    Boolean isReadByParticipants = isReadByParticipantsValue == null ? null : Boolean.valueOf(isReadByParticipantsValue.intValue() != 0);
                    String senderName = cursor.isNull(senderNameIndex) ? null : cursor.getString(senderNameIndex);
                    Long sentAtValue = cursor.isNull(sentAtIndex) ? null : Long.valueOf(cursor.getLong(sentAtIndex));
                    messageDaoImpl.timeConverter.getClass();
                    LocalDateTime sentAt = DateConverter.fromTimestamp(sentAtValue);
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    Integer isSentValue = cursor.isNull(isSentIndex) ? null : Integer.valueOf(cursor.getInt(isSentIndex));
                    // isDeleted, isDelivered and isLoading are read without a null check and
                    // become plain booleans, unlike the nullable isRead, isReadByParticipants and
                    // isSent.
                    MessageDb messageDb = new MessageDb(id, chatId, type, senderId, isRead, isReadByParticipants, senderName, sentAt, text, isSentValue == null ? null : Boolean.valueOf(isSentValue.intValue() != 0), cursor.getInt(isDeletedIndex) != 0, cursor.isNull(participantIdIndex) ? null : cursor.getString(participantIdIndex), cursor.getInt(isDeliveredIndex) != 0, cursor.getInt(isLoadingIndex) != 0);
                    // Sender and participant are looked up only when their id column is non-null;
                    // a missing key, or one mapped to null, gives null.
                    UserDb sender = !cursor.isNull(senderIdIndex) ? senders.getOrDefault(cursor.getString(senderIdIndex), null) : null;
                    UserDb participant = !cursor.isNull(participantIdIndex) ? participants.getOrDefault(cursor.getString(participantIdIndex), null) : null;
                    ArrayList<AttachmentDb> attachmentList = attachments.getOrDefault(cursor.getString(idIndex), null);
                    // A message with no attachment list in the map still gets an empty list, so
                    // MessageWithUser never receives null attachments here.
                    if (attachmentList == null) {
                        attachmentList = new ArrayList<>();
                    }
                    result.add(new MessageWithUser(messageDb, sender, participant, attachmentList));
                }
                // The transaction is marked successful only after every row is built; an exception
                // before this point leaves it unmarked when endTransaction runs.
                roomDatabase.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public MessageListQuery(MessageDaoImpl messageDaoImpl, RoomSQLiteQuery query) {
        this.database = messageDaoImpl;
        this.statement = query;
    }
}
