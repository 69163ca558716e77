/*
 * Supplies Room with a shared UPDATE that sets isReadByParticipants to 1 on the message with the
 * bound id. All other columns stay unchanged.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class MarkReadByParticipantsStatement extends SharedSQLiteStatement {
  public MarkReadByParticipantsStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE message SET isReadByParticipants = 1 WHERE id = ?";
    return query;
  }
}
