package app.ui.gesture;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.database.Intrinsics;

/**
 * The three callbacks here are final and do nothing beyond checking their view argument.
 */
public class DrawerListenerAdapter implements DrawerLayout.d_2 {

    @Override
    public final void b(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public final void a(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public final void d(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }
}
