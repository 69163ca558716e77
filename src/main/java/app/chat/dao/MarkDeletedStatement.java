/*
 * Supplies Room with a shared UPDATE that sets both isDeleted and isSent to 1 on the message with
 * the bound id.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class MarkDeletedStatement extends SharedSQLiteStatement {
  public MarkDeletedStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE message SET isDeleted = 1, isSent = 1 WHERE id = ?";
    return query;
  }
}
