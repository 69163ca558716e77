/*
 * Reacts to a string key and bundle pair by asking the event detail fragment to translate its
 * event. The content of neither argument is read.
 */
package app.ui.eventdetail;

import kotlin.jvm.functions.Function2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import com.evrono.infoapps.ui.main.events.event_detail.EventDetailFragment;

public final class FragmentResultHandler extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final EventDetailFragment fragment;
    public FragmentResultHandler(EventDetailFragment eventDetailFragment) {
        super(2);
        this.fragment = eventDetailFragment;
    }

    @Override // functions.Function2
    public final Unit invoke(String p0, Bundle p1) {
        // Both arguments must still be non-null, or these checks throw before translateEvent runs.
        Intrinsics.checkNotNullParameter((String) p0, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter((Bundle) p1, "<anonymous parameter 1>");
        EventDetailFragment.translateEvent(this.fragment);
        return Unit.INSTANCE;
    }
}
