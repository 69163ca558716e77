/*
 * Supplies Room with a shared UPDATE that sets isDelivered to 1 on the message whose id is bound.
 * Other columns stay unchanged.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class MarkDeliveredStatement extends SharedSQLiteStatement {
  public MarkDeliveredStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE message SET isDelivered = 1 WHERE id = ?";
    return query;
  }
}
