/*
 * A navigation request for the destination reached through R.id.startLanguageSettings, carrying
 * one string-resource label in its argument bundle. Instances compare and hash by that label
 * alone.
 */
package splash;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

public final class LanguageSettingsAction implements NavDirections {
      public final int label;
      public final int actionId;

     /**
      * The default uses the app-language string, the same value LanguageClickListener supplies.
      */
     public LanguageSettingsAction() {
         this(R.string.app_language);
     }

     public final Bundle getArguments() {
         // A new Bundle is built per call, keyed "label" to match the receiving destination's
         // argument name.
         Bundle bundle = new Bundle();
         bundle.putInt("label", this.label);
         return bundle;
     }

     public final String toString() {
         return "StartLanguageSettings(label=" + this.label + ')';
      }

     public LanguageSettingsAction(int label) {
         this.label = label;
         this.actionId = R.id.startLanguageSettings;
     }

     public final int getActionId() {
         return this.actionId;
     }

     public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof LanguageSettingsAction)) {
            return false;
         } else {
            return this.label == ((LanguageSettingsAction)other).label;
         }
      }

     public final int hashCode() {
         // The label itself serves as the hash, consistent with equals, which compares only the
         // label; actionId is identical for every instance and would add nothing.
         return this.label;
      }
   }
