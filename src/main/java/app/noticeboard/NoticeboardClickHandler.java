package app.noticeboard;

import android.view.View;

import ag.l_2;

import app.database.n_2;

import app.ui.layout.p_2;

public final class NoticeboardClickHandler extends n_2 implements l_2 {
   public final NoticeboardViewHolder holder;

   public NoticeboardClickHandler(NoticeboardViewHolder holder) {
      super(1);
      this.holder = holder;
   }

   /**
    * The clicked view is not used further; holder.d() goes to the adapter as the position.
    */
   @Override
   public final Object invoke(Object o) {
      bg.l_2.f((View) o, "it");
      NoticeboardViewHolder holder = this.holder;
      holder.listener.onItemClicked(holder.d());
      return p_2.a;
   }
}
