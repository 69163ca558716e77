package app.contacts;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ContactClickHandler extends Lambda implements Function1 {
   public final ContactViewHolder holder;

   public ContactClickHandler(ContactViewHolder holder) {
      super(1);
      this.holder = holder;
   }

   /**
    * The clicked view is not used further; holder.getAdapterPosition() goes to the adapter as the item position.
    */
   @Override
   public final Object invoke(Object o) {
      Intrinsics.checkNotNullParameter((View) o, "it");
      ContactViewHolder holder = this.holder;
      holder.itemListener.onItemClick(holder.getAdapterPosition());
      return Unit.INSTANCE;
   }
}
