/*
 * Click callback that sends a noticeboard row tap, as the holder's current adapter position, to
 * the holder's listener and returns Unit as a Kotlin Function1 must.
 */
package app.noticeboard;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoticeboardClickHandler extends Lambda implements Function1 {
   public final NoticeboardViewHolder holder;

   public NoticeboardClickHandler(NoticeboardViewHolder holder) {
      super(1);
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object o) {
      Intrinsics.checkNotNullParameter((View) o, "it");
      NoticeboardViewHolder holder = this.holder;
      holder.listener.onItemClick(holder.getAdapterPosition());
      return Unit.INSTANCE;
   }
}
