/*
 * After every edit in a watched field, shows or hides the fragment's save item according to
 * isProfileChanged. While saveMenuItem is still null, before PersonalDetailsMenuCallback stores
 * it, the edit changes nothing.
 */
package personaldetails;

import android.text.Editable;
import android.view.MenuItem;

import app.ui.gesture.TextWatcherAdapter;

import com.evrono.infoapps.ui.main.settings.personal_detail.PersonalDetailsFragment;

public final class ProfileTextWatcher extends TextWatcherAdapter {
    public final PersonalDetailsFragment fragment;

    public ProfileTextWatcher(PersonalDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        PersonalDetailsFragment fragment = this.fragment;
        MenuItem saveMenuItem = fragment.saveMenuItem;
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(fragment.isProfileChanged());
        }
    }
}
