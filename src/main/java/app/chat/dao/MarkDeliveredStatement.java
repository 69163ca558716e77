package app.chat.dao;

import androidx.annotation.NonNull;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

public final class MarkDeliveredStatement extends SharedSQLiteStatement {
  public MarkDeliveredStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // Only isDelivered changes, and an id with no row updates nothing.
    final String query = "UPDATE message SET isDelivered = 1 WHERE id = ?";
    return query;
  }
}
