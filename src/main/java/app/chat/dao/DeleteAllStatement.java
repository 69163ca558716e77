/*
 * Supplies Room with a shared SQL statement that removes every row from the message table.
 * MessageDaoImpl holds one instance, built on its database.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM message";
    return query;
  }
}
