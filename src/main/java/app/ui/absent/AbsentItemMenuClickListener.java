/*
 * Click callback for one row's menu button, built on each bind from the adapter and that row's
 * AbsentItem. invoke looks the listener up through the adapter's weak reference at click time and
 * forwards the item. If the listener has been collected, the click is ignored and Unit is still
 * returned.
 */
package app.ui.absent;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import com.evrono.infoapps.models.AbsentItem;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AbsentItemMenuClickListener extends Lambda implements Function1 {
    public final AbsentItemAdapter adapter;
    public final AbsentItem item;

    public AbsentItemMenuClickListener(AbsentItemAdapter absentItemAdapter, AbsentItem absentItem) {
        super(1);
        this.adapter = absentItemAdapter;
        this.item = absentItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        AbsentItemListener listener = this.adapter.listenerRef.get();
        if (listener != null) {
            listener.onItemMenuClick(this.item);
        }
        return Unit.INSTANCE;
    }
}
