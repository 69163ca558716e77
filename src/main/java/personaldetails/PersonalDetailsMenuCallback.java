/*
 * Supplies the fragment's options menu. It inflates menu_done and hands the done item to the
 * fragment, so the item's visibility can follow isProfileChanged. When done is chosen, it asks the
 * user to re-enter a password in a dialog whose submit callback is a PasswordSubmitAction and
 * whose other callback is EmptyCallback.
 */
package personaldetails;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import app.extensions.FeedbackUtilsKt;

import com.evrono.infoapps.ui.main.settings.personal_detail.PersonalDetailsFragment;
import com.evrono.ka802800048782.R;

import androidx.core.view.MenuProvider;

public final class PersonalDetailsMenuCallback implements MenuProvider {
    public final PersonalDetailsFragment fragment;

    public PersonalDetailsMenuCallback(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_done, menu);
        MenuItem item = menu.findItem(R.id.action_done);
        PersonalDetailsFragment fragment = this.fragment;
        // The item is stored on the fragment first so ProfileTextWatcher can toggle it later; it
        // starts hidden unless the profile already differs.
        fragment.saveMenuItem = item;
        MenuItem saveMenuItem = fragment.saveMenuItem;
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(fragment.isProfileChanged());
        }
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // No-op
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        boolean isMenuSelected;
        if (menuItem.getItemId() == R.id.action_done) {
            PersonalDetailsFragment fragment = this.fragment;
            FragmentActivity activity = fragment.getActivity();
            // Without an attached activity no dialog is shown, yet the click still counts as
            // handled below.
            if (activity != null) {
                String title = fragment.getString(R.string.account_settings_edit_profile_enter_password);
                String description =
                        fragment.getString(R.string.account_settings_edit_profile_enter_password_description);
                FeedbackUtilsKt.showReenterPasswordDialog(activity, title, description,
                        new PasswordSubmitAction(fragment), EmptyCallback.INSTANCE);
            }
            isMenuSelected = true;
        } else {
            // Returning false lets other menu providers or the host handle items other than done.
            isMenuSelected = false;
        }
        return isMenuSelected;
    }

    @Override
    public final void onMenuClosed(Menu menu) {
        // No-op
    }
}
