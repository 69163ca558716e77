package app.chat.dao;

import androidx.annotation.NonNull;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

public final class UpdateIdsStatement extends SharedSQLiteStatement {
  public UpdateIdsStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // Slot 7, the old id in the WHERE clause, comes after the six SET values. Callers must bind in
    // that order.
    final String query = "UPDATE message SET id = ?, chatId = ?, isRead = ?, isReadByParticipants = ?, isSent = ?, isLoading = ?  WHERE id = ?";
    return query;
  }
}
