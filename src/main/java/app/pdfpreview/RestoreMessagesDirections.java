/*
 * Navigation directions for the restore-messages action, carrying an optional user ID, chat ID and
 * worker UUID; getArguments packs them into a new Bundle, and equality, hash and string form use
 * those three fields, not the fixed action ID.
 */
package app.pdfpreview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

import java.io.Serializable;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreMessagesDirections implements NavDirections {
   public final int actionId;
   public final String chatId;
   public final String userId;
   public final UUID workerId;

   /**
    * All three values default to null.
    */
   public RestoreMessagesDirections() {
      this(null, null, null);
   }

   public RestoreMessagesDirections(String userId, String chatId, UUID workerId) {
      this.userId = userId;
      this.chatId = chatId;
      this.workerId = workerId;
      this.actionId = R.id.restoreMessages;
   }

   @Override
   public final int getActionId() {
      return this.actionId;
   }

   @Override
   public Bundle getArguments() {
      Bundle arguments = new Bundle();
      arguments.putString("userId", this.userId);
      // The chat ID is stored under the key "chat_id", while the user ID and worker ID keys match
      // their field names.
      arguments.putString("chat_id", this.chatId);
      // UUID implements Serializable but not Parcelable, so the first test fails and the UUID is
      // stored as a Serializable; a null workerId is stored as a null entry.
      if (Parcelable.class.isAssignableFrom(UUID.class)) {
         arguments.putParcelable("workerId", (Parcelable)(Object)this.workerId);
      } else if (Serializable.class.isAssignableFrom(UUID.class)) {
         arguments.putSerializable("workerId", (Serializable)this.workerId);
      }

      return arguments;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance returns true at once; otherwise the other object must be this type with
      // all three fields equal by Intrinsics.areEqual, which treats two nulls as equal.
      if (this != other) {
         if (other instanceof RestoreMessagesDirections) {
            RestoreMessagesDirections directions = (RestoreMessagesDirections)other;
            if (!Intrinsics.areEqual(this.userId, directions.userId)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.chatId, directions.chatId)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.workerId, directions.workerId)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      String text = this.userId;
      int workerIdHash = 0;
      int userIdHash;
      if (text != null) {
         userIdHash = text.hashCode();
      } else {
         userIdHash = 0;
      }

      text = this.chatId;
      int chatIdHash;
      if (text != null) {
         chatIdHash = text.hashCode();
      } else {
         chatIdHash = 0;
      }

      UUID worker = this.workerId;
      if (worker != null) {
         workerIdHash = worker.hashCode();
      }

      // Null fields count as 0, so with all three null, as the no-arg constructor leaves them, the
      // hash is 0.
      return (userIdHash * 31 + chatIdHash) * 31 + workerIdHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder("RestoreMessages(userId=")).append(this.userId).append(", chatId=");
      builder.append(this.chatId);
      builder.append(", workerId=");
      builder.append(this.workerId);
      builder.append(")");
      return builder.toString();
   }
}
