package app.chat.dao;

import androidx.annotation.NonNull;
import app.data.db.MessageDb;
import m1.RoomDatabase;
import q1.SupportSQLiteStatement;

public final class MessageDeleteAdapter extends m1.g_2 {
  public MessageDeleteAdapter(@NonNull final RoomDatabase database) {
    super(database, 0);
  }

  @Override
  public String c() {
    // Deletes by id alone. Only messageId is bound, so the entity's other fields play no part in
    // which row goes.
    return "DELETE FROM `message` WHERE `id` = ?";
  }

  @Override
  public void e(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Object item) {
    final MessageDb entity = (MessageDb) item;
    if (entity.messageId == null) {
      statement.W(1);
    } else {
      statement.l(1, entity.messageId);
    }
  }
}
