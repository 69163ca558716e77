/*
 * Reloads the event shown by the detail fragment from three strings: event, mainDay and
 * translationLanguage, passing them to the view model's loadEvent.
 */
package app.ui.eventdetail;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.base.BaseMvvmFragment;
import kotlin.Unit;

import com.evrono.infoapps.ui.main.events.event_detail.EventDetailFragment;

public final class EventDetailSaveAction extends Lambda implements Function3 {
    public final EventDetailFragment fragment;
    public EventDetailSaveAction(EventDetailFragment eventDetailFragment) {
        super(3);
        this.fragment = eventDetailFragment;
    }

    @Override // functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        String event = (String) p1;
        String mainDay = (String) p2;
        String translationLanguage = (String) p3;
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(mainDay, "mainDay");
        Intrinsics.checkNotNullParameter(translationLanguage, "translationLanguage");
        // When isTranslated holds true, an empty string is passed instead of translationLanguage.
        // A false or null value, including no value yet, keeps the given language. Each argument
        // is null-checked first, so a null input throws before any loading.
        BaseMvvmFragment eventDetailFragment = this.fragment;
        ((EventDetailViewModel) eventDetailFragment.getViewModel()).loadEvent(event, mainDay, Intrinsics.areEqual(((EventDetailViewModel) eventDetailFragment.getViewModel()).isTranslated.getValue(), true) ? "" : translationLanguage);
        return Unit.INSTANCE;
    }
}
