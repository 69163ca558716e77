package app.chat.dao;

import androidx.annotation.NonNull;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

public final class DeleteByChatIdStatement extends SharedSQLiteStatement {
  public DeleteByChatIdStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // Removes every message of one chat and leaves other chats untouched.
    final String query = "DELETE FROM message WHERE chatId = ?";
    return query;
  }
}
