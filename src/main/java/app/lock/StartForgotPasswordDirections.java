/*
 * Navigation directions for the forgot-password action: they pair a fixed action ID with an int
 * label, a string resource ID passed as the "label" argument, and define equality by that label
 * alone.
 */
package app.lock;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;


public final class StartForgotPasswordDirections implements NavDirections {
   public final int actionId;
   public final int label;

   public StartForgotPasswordDirections(int label) {
      this.label = label;
      this.actionId = R.id.startForgotPassword;
   }

   /**
    * Without an argument, the label defaults to the forgot-password title resource.
    */
   public StartForgotPasswordDirections() {
      this(R.string.forgot_password_title);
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

      if (!(other instanceof StartForgotPasswordDirections)) {
         return false;
      }

      StartForgotPasswordDirections directions = (StartForgotPasswordDirections)other;
      // actionId is the same for every instance, so comparing labels is enough; hashCode returns
      // the label itself to stay consistent with this.
      return this.label == directions.label;
   }

   @Override
   public int hashCode() {
      return this.label;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("StartForgotPassword(label=");
      return builder.append(this.label).append(")").toString();
   }
}
