/*
 * A navigation request for the destination reached through R.id.startEnterIdNumberFragment. It
 * carries a string-resource label and an add-association flag, packs them into a Bundle for the
 * navigation component, and compares by value so that equal requests match.
 */
package splash;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

public final class EnterIdNumberAction implements NavDirections {
      public final int label;
      public final boolean isAddAssociation;
      /**
       * The same value is set by every constructor, so it is left out of equals and hashCode.
       */
      public final int actionId;

     /**
      * Defaults to the registration ID title and false, the same values RegistrationClickListener
      * passes explicitly.
      */
     public EnterIdNumberAction() {
         this(R.string.registration_enter_id_title, false);
     }

     public final Bundle getArguments() {
         // A fresh Bundle is built on each call. The keys "label" and "isAddAssociation" must
         // match the argument names the receiving destination reads.
         Bundle bundle = new Bundle();
         bundle.putInt("label", this.label);
         bundle.putBoolean("isAddAssociation", this.isAddAssociation);
         return bundle;
     }

     public EnterIdNumberAction(int label, boolean isAddAssociation) {
         this.label = label;
         this.isAddAssociation = isAddAssociation;
         this.actionId = R.id.startEnterIdNumberFragment;
     }

     public final int getActionId() {
         return this.actionId;
     }

     public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof EnterIdNumberAction)) {
            return false;
         } else {
            if (this.label != ((EnterIdNumberAction)other).label) {
               return false;
            } else {
               return this.isAddAssociation == ((EnterIdNumberAction)other).isAddAssociation;
            }
         }
      }

     public final int hashCode() {
         // Label times 31, plus 1 when the flag is set. For example, label 5 with the flag set
         // gives 156; equal instances get equal hashes.
         int result = this.label * 31;
         boolean isAddAssociation = this.isAddAssociation;
         return result + (isAddAssociation ? 1 : 0);
      }

     public final String toString() {
         return "StartEnterIdNumberFragment(label=" + this.label + ", isAddAssociation=" + this.isAddAssociation + ')';
      }
   }
