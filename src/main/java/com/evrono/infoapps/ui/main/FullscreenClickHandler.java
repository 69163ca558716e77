/*
 * Click callback that flags the player as fullscreen and starts the fullscreen video activity, the
 * same two steps the double-tap listener performs.
 */
package com.evrono.infoapps.ui.main;

import android.content.Intent;
import android.view.View;

import com.evrono.infoapps.ui.main.fullscreen_video.FullscreenVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for fullscreen button.
 */
public final class FullscreenClickHandler extends Lambda implements Function1 {

    public final MainActivity activity;

    public FullscreenClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        // The fullscreen flag is set before the new screen starts; a null click argument has
        // already failed the check above.
        activity.getPlayerManager().setFullscreen(true);
        activity.startActivity(new Intent(activity, FullscreenVideoActivity.class));
        return Unit.INSTANCE;
    }
}
