/*
 * Deletes message rows by entity. Room compiles the DELETE once and calls bind for each MessageDb,
 * which fills the single placeholder with its messageId.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.annotation.NonNull;
import app.data.db.MessageDb;

public final class MessageDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public MessageDeleteAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `message` WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Object item) {
    final MessageDb entity = (MessageDb) item;
    // A null messageId binds NULL, and `id = NULL` matches no row, so nothing is deleted.
    if (entity.messageId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.messageId);
    }
  }
}
