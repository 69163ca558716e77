/*
 * Typed navigation arguments for the PDF preview screen: a label resource, user and chat IDs, the
 * attachment to show and a type string. fromBundle rebuilds them from a Bundle and fills each
 * missing key with the same default the no-arg constructor uses; equals, hashCode and toString
 * cover all five fields.
 */
package app.pdfpreview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.ui2.BundleUtils;

import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;


public final class PdfPreviewFragmentArgs implements NavArgs {
   public final int label;
   public final String userId;
   public final String chatId;
   public final Attachment pdfUri;
   public final String type;

   /**
    * Defaults are the add-file string as label, empty user and chat IDs, no attachment and type
    * "Chat".
    */
   public PdfPreviewFragmentArgs() {
      this(R.string.messenger_add_file, "", "", null, "Chat");
   }

   public PdfPreviewFragmentArgs(int label, String userId, String chatId, Attachment pdfUri, String type) {
      this.label = label;
      this.userId = userId;
      this.chatId = chatId;
      this.pdfUri = pdfUri;
      this.type = type;
   }

   /**
    * Each key is read on its own; a bundle holding only "pdfUri" yields label messenger_add_file,
    * empty IDs, that attachment and type "Chat", and an empty bundle equals the no-arg instance.
    */
   public static final PdfPreviewFragmentArgs fromBundle(Bundle bundle) {
      int label;
      // Presence of the label is tested through a BundleUtils helper, while the other keys use
      // containsKey directly.
      if (BundleUtils.hasBundleKey(bundle, "bundle", PdfPreviewFragmentArgs.class, "label")) {
         label = bundle.getInt("label");
      } else {
         label = R.string.messenger_add_file;
      }

      String userId;
      if (bundle.containsKey("userId")) {
         // A key that is present but holds null gives null here rather than the empty default, so
         // userId and chatId can still end up null.
         userId = bundle.getString("userId");
      } else {
         userId = "";
      }

      String chatId;
      if (bundle.containsKey("chatId")) {
         chatId = bundle.getString("chatId");
      } else {
         chatId = "";
      }

      Attachment pdfUri;
      if (bundle.containsKey("pdfUri")) {
         // Guards the untyped read below: the attachment class must be Parcelable or Serializable,
         // or UnsupportedOperationException is thrown before anything is read.
         if (!Parcelable.class.isAssignableFrom(Attachment.class) && !Serializable.class.isAssignableFrom(Attachment.class)) {
            StringBuilder message = new StringBuilder();
            message.append(Attachment.class.getName());
            message.append(" must implement Parcelable or Serializable or must be an Enum.");
            throw new UnsupportedOperationException(message.toString());
         }

         // bundle.get returns the stored object as it is; the cast throws ClassCastException if
         // some other type is stored under "pdfUri".
         pdfUri = (Attachment)bundle.get("pdfUri");
      } else {
         pdfUri = null;
      }

      String type;
      if (bundle.containsKey("type")) {
         type = bundle.getString("type");
      } else {
         type = "Chat";
      }

      return new PdfPreviewFragmentArgs(label, userId, chatId, pdfUri, type);
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal at once; otherwise the other object must be this type with the
      // same label and with every other field equal, compared null-safely by Intrinsics.areEqual.
      if (this != other) {
         if (other instanceof PdfPreviewFragmentArgs) {
            PdfPreviewFragmentArgs args = (PdfPreviewFragmentArgs)other;
            if (this.label != args.label) {
               return false;
            }

            if (!Intrinsics.areEqual(this.userId, args.userId)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.chatId, args.chatId)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.pdfUri, args.pdfUri)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.type, args.type)) {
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
      int labelHash = this.label;
      String text = this.userId;
      int typeHash = 0;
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

      Attachment attachment = this.pdfUri;
      int pdfUriHash;
      if (attachment != null) {
         pdfUriHash = attachment.hashCode();
      } else {
         pdfUriHash = 0;
      }

      String typeValue = this.type;
      if (typeValue != null) {
         typeHash = typeValue.hashCode();
      }

      // Folds the fields in order with multiplier 31, counting null fields as 0; for example,
      // label 5 with every other field null gives 5 × 31⁴ = 4617605.
      return ((((labelHash * 31 + userIdHash) * 31 + chatIdHash) * 31 + pdfUriHash) * 31) + typeHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder("PdfPreviewFragmentArgs(label=")).append(this.label).append(", userId=").append(this.userId).append(", chatId=").append(this.chatId).append(", pdfUri=").append(this.pdfUri).append(", type=");
      return builder.append(this.type).append(")").toString();
   }
}
