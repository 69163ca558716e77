package app.chat.dao;

import androidx.annotation.NonNull;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // Removes every message row in every chat, with no filter.
    final String query = "DELETE FROM message";
    return query;
  }
}
