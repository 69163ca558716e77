/*
 * Supplies Room with a shared DELETE for one sender's messages in one chat. Placeholder 1 is
 * senderId and placeholder 2 is chatId.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class DeleteBySenderInChatStatement extends SharedSQLiteStatement {
  public DeleteBySenderInChatStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM message WHERE senderId = ? AND chatId = ?";
    return query;
  }
}
