/*
 * Reacts to every navigation destination change in the main activity. It closes the drawer, sets
 * the status bar style for the current theme, tracks visits for the review counter, applies label
 * overrides, and locks the drawer on screens with no drawer menu entry. Reaching the login screen
 * stops and unbinds the chat socket service. The members screen gets a title based on the
 * association type, and the chat menu badge is recolored. drawerLayout must be initialized before
 * the first destination arrives, or this throws.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.evrono.infoapps.enums.AssociationType;
import com.evrono.infoapps.services.ChatSocketService;
import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.ka802800048782.R;
import kotlin.jvm.internal.Intrinsics;
import app.extensions.CommonExtensionsKt;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavigationDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavigationDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        String[] extraKeys = MainActivity.e0;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        DrawerLayout drawerLayout = mainActivity.drawerLayout;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        drawerLayout.closeDrawers();
        // A light status bar is requested only when the dark theme is off.
        CommonExtensionsKt.setLightStatusBar(mainActivity, !CommonExtensionsKt.isDarkTheme(mainActivity));
        // Visits are reported only after a destination in f0 has been seen; until
        // then, each destination only decides whether to set the flag.
        if (mainActivity.reviewCounterPending) {
            mainActivity.onDestinationVisited(navDestination.getId());
        } else {
            mainActivity.reviewCounterPending = java.util.Arrays.asList(MainActivity.f0).contains(navDestination.getId());
        }
        // A positive "label" argument is a string resource that replaces the destination's label
        if (bundle != null && bundle.containsKey("label")) {
            int labelRes = bundle.getInt("label");
            if (labelRes > 0) {
                navDestination.setLabel(mainActivity.getResources().getString(labelRes));
            }
        }
        // Destinations missing from the drawer menu lock the drawer closed (mode 1) and
        // destinations in the menu unlock it (mode 0). So the drawer can be opened only on screens
        // listed in it.
        if (((NavigationView) mainActivity.getBinding().navView).getMenu().findItem(navDestination.getId()) == null) {
            DrawerLayout drawerLayout2 = mainActivity.drawerLayout;
            if (drawerLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                throw null;
            }
            drawerLayout2.setDrawerLockMode(1);
        } else {
            DrawerLayout drawerLayout3 = mainActivity.drawerLayout;
            if (drawerLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                throw null;
            }
            drawerLayout3.setDrawerLockMode(0);
        }
        // On the login screen the service is unbound, then stopped, and isServiceBound is cleared
        // so this runs once. A later visit to login while unbound does nothing here.
        if (navDestination.getId() == R.id.loginFragment && mainActivity.isServiceBound) {
            mainActivity.unbindService(mainActivity.serviceConnection);
            int state = ChatSocketService.DEFAULT_VALUE;
            mainActivity.stopService(new Intent(mainActivity, (Class<?>) ChatSocketService.class));
            mainActivity.isServiceBound = false;
        }
        // Care associations get the residents title, clubs get the club members title, and every
        // other type gets the general members title.
        if (navDestination.getId() == R.id.memberFrag) {
            AssociationType type = mainActivity.getPreferences().getAssociationType();
            int titleRes;
            switch (type) {
                case CARE:
                    titleRes = R.string.residents_title;
                    break;
                case CLUBS:
                    titleRes = R.string.members_title_club;
                    break;
                default:
                    titleRes = R.string.members_title;
                    break;
            }
            navDestination.setLabel(mainActivity.getString(titleRes));
        }
        View actionView = ((NavigationView) mainActivity.getBinding().navView).getMenu().findItem(R.id.chatFragment).getActionView();
        TextView textView = actionView instanceof TextView ? (TextView) actionView : null;
        if (textView != null) {
            // On the chat screen with chat status 1, the badge is white text on neon blue;
            // everywhere else it is neon blue text on white, so the two colors swap.
            int textColorRes = (navDestination.getId() == R.id.chatFragment && mainActivity.getPreferences().getChatStatus() == 1) ? R.color.white : R.color.neon_blue;
            int backgroundColor = ContextCompat.getColor(mainActivity, (navDestination.getId() != R.id.chatFragment || mainActivity.getPreferences().getChatStatus() != 1) ? R.color.white : R.color.neon_blue);
            CommonExtensionsKt.setTextColorRes(textView, textColorRes);
            textView.setBackgroundColor(backgroundColor);
        }
        // A layout pass is requested on every destination change, so the association list is
        // measured again each time.
        View view = mainActivity.associationsList;
        if (view != null) {
            view.requestLayout();
        }
    }
}
