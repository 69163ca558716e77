/*
 * Navigation directions for the help screen action, carrying a single string-resource label as the
 * "label" argument; equality and hash depend only on that label.
 */
package app.lock;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;


public final class StartHelpFragmentDirections implements NavDirections {
   public final int actionId;
   public final int label;

   public StartHelpFragmentDirections(int label) {
      this.label = label;
      this.actionId = R.id.startHelpFragment;
   }

   /**
    * Without an argument, the label defaults to the help menu string resource.
    */
   public StartHelpFragmentDirections() {
      this(R.string.help_menu);
   }

   @Override
   public int getActionId() {
      return this.actionId;
   }

   @Override
   public Bundle getArguments() {
      // A new Bundle is built on every call, so changes a caller makes to it do not reach this
      // object.
      Bundle arguments = new Bundle();
      arguments.putInt("label", this.label);
      return arguments;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof StartHelpFragmentDirections)) {
         return false;
      }

      StartHelpFragmentDirections directions = (StartHelpFragmentDirections)other;
      return this.label == directions.label;
   }

   @Override
   public int hashCode() {
      // Returns the label itself, matching equals, which compares nothing else because actionId
      // never varies.
      return this.label;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("StartHelpFragment(label=");
      return builder.append(this.label).append(")").toString();
   }
}
