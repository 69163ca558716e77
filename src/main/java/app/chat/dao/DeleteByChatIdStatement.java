/*
 * Supplies Room with a shared DELETE that removes all messages of one chat. The chat id is bound
 * to the single placeholder.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class DeleteByChatIdStatement extends SharedSQLiteStatement {
  public DeleteByChatIdStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM message WHERE chatId = ?";
    return query;
  }
}
