package app.contacts;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ContactClickHandler extends Lambda implements Intrinsics {
   public final ContactViewHolder holder;

   public ContactClickHandler(ContactViewHolder holder) {
      super(1);
      this.holder = holder;
   }

   /**
    * The clicked view is not used further; holder.d() goes to the adapter as the item position.
    */
   @Override
   public final Object invoke(Object o) {
      bg.Intrinsics.checkNotNullParameter((View) o, "it");
      ContactViewHolder holder = this.holder;
      holder.itemListener.onItemClicked(holder.d());
      return p_2.a;
   }
}
