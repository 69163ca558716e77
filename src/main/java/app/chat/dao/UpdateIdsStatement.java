/*
 * Supplies a shared UPDATE that rewrites a message's id, chatId and its read, sent and loading
 * flags. The seventh and last placeholder selects the row by its current id.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class UpdateIdsStatement extends SharedSQLiteStatement {
  public UpdateIdsStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE message SET id = ?, chatId = ?, isRead = ?, isReadByParticipants = ?, isSent = ?, isLoading = ?  WHERE id = ?";
    return query;
  }
}
