package app.ui.absent;

import ag.l_2;

import android.view.View;

import app.database.n_2;

import com.evrono.infoapps.models.AbsentItem;

import app.ui.layout.p_2;

public final class AbsentItemMenuClickListener extends n_2 implements l_2 {
    public final AbsentItemAdapter adapter;
    public final AbsentItem item;

    public AbsentItemMenuClickListener(AbsentItemAdapter absentItemAdapter, AbsentItem absentItem) {
        super(1);
        this.adapter = absentItemAdapter;
        this.item = absentItem;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        // The listener is held weakly. If it has been collected, the tap is ignored, and the same
        // value is returned either way.
        AbsentItemListener listener = this.adapter.listenerRef.get();
        if (listener != null) {
            listener.onItemMenuClick(this.item);
        }
        return p_2.a;
    }
}
