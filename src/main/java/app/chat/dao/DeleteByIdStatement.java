package app.chat.dao;

import androidx.annotation.NonNull;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
  public DeleteByIdStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // Removes one message by id. An unknown id deletes nothing.
    final String query = "DELETE FROM message WHERE id = ?";
    return query;
  }
}
