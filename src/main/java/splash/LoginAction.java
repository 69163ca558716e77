/*
 * A navigation request for the destination reached through R.id.startLogin, carrying a label
 * resource and an optional message. getArguments turns both into a Bundle, and equality and
 * hashing follow the two values, so identical requests compare equal.
 */
package splash;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAction implements NavDirections {
      public final int label;
      public final String message;
      public final int actionId;

     public LoginAction() {
         // There is no message by default. The null is stored as-is and later written into the
         // bundle as a null string.
         this(R.string.login, (String)null);
     }

     public final Bundle getArguments() {
         Bundle bundle = new Bundle();
         bundle.putInt("label", this.label);
         // putString accepts null, so the receiver finds the "message" key present with a null
         // value.
         bundle.putString("message", this.message);
         return bundle;
     }

     public LoginAction(int label, String message) {
         this.label = label;
         this.message = message;
         this.actionId = R.id.startLogin;
     }

     public final int getActionId() {
         return this.actionId;
     }

     public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof LoginAction)) {
            return false;
         } else {
            if (this.label != ((LoginAction)other).label) {
               return false;
            } else {
               // areEqual treats two null messages as equal and never calls equals on a null
               // reference.
               return Intrinsics.areEqual((Object)this.message, (Object)((LoginAction)other).message);
            }
         }
      }

     public final int hashCode() {
         int result = this.label * 31;
         String message = this.message;
         int messageHash;
         // A null message hashes to 0, so label 2 with no message gives 2 * 31 + 0 = 62.
         if (message == null) {
            messageHash = 0;
         } else {
            messageHash = message.hashCode();
         }

         return result + messageHash;
      }

     public final String toString() {
         return "StartLogin(label=" + this.label + ", message=" + this.message + ')';
      }
   }
