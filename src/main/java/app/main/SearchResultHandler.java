/*
 * Receives a string and resets the session before reopening login with it. It clears the pending
 * login redirect, wipes the shared lists and stored preferences, then restarts the activity with
 * the login graph, passing the string and false.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.evrono.infoapps.ui.main.MainActivity;
import kotlin.jvm.functions.Function1;
import common.SharedState;

public final class SearchResultHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public SearchResultHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object value) {
        String str = (String) value;
        Intrinsics.checkNotNullParameter(str, "it");
        this.activity.loginRedirectPending = false;
        MainActivity.Companion.getClass();
        SharedState.clearAllLists();
        this.activity.getPreferences().reset();
        // The restart comes last, so it happens only after every reset above has run.
        this.activity.restartWithLoginGraph(str, false);
        return Unit.INSTANCE;
    }
}
