/*
 * Supplies Room with a shared DELETE for the message row whose id equals the bound value. Room
 * compiles it once and reuses it.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
  public DeleteByIdStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM message WHERE id = ?";
    return query;
  }
}
