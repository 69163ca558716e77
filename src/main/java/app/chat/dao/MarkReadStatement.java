/*
 * Supplies Room with a shared UPDATE that sets isRead to 1 on the message with the bound id. No
 * other column changes.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class MarkReadStatement extends SharedSQLiteStatement {
  public MarkReadStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE message SET isRead = 1 WHERE id = ?";
    return query;
  }
}
