package app.chat.dao;

import androidx.annotation.NonNull;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

public final class MarkReadStatement extends SharedSQLiteStatement {
  public MarkReadStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // Sets only isRead. isReadByParticipants is a separate column and stays unchanged.
    final String query = "UPDATE message SET isRead = 1 WHERE id = ?";
    return query;
  }
}
