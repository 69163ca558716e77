package app.ui.gesture;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * The three callbacks here are final and do nothing beyond checking their view argument; the state
 * callback is left to subclasses.
 */
public class DrawerListenerAdapter implements DrawerLayout.DrawerListener {

    @Override
    public final void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
