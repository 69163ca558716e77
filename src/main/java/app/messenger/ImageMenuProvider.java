package app.messenger;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evrono.infoapps.ui.main.messenger.image_preview.ImagePreviewFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.MenuProvider;

/**
 * Menu for the image preview with one save action whose visibility follows the preview arguments.
 */
public final class ImageMenuProvider implements MenuProvider {

    public final ImagePreviewFragment fragment;

    public ImageMenuProvider(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        //inflate appropriate menu
        menuInflater.inflate(R.menu.menu_image_preview, menu);
        final MenuItem downloadImageMenu = menu.findItem(R.id.action_save);
        final int INITIAL_PAGE = ImagePreviewFragment.INITIAL_PAGE;
        // The save item stays in the menu but is hidden unless received images are shown. The menu resource
        // must contain action_save, since a null item would throw here.
        downloadImageMenu.setVisible(fragment.getPreviewArgs().getShowAfterSend());
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Returns true only when the save item was handled; every other item reports false.
        boolean b = false;
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        //handle the menu items
        if (menuItem.getItemId() == R.id.action_save) {
            final int INITIAL_PAGE = ImagePreviewFragment.INITIAL_PAGE;
            fragment.downloadImage();
            b = true;
        }
        return b;
    }

    @Override
    public final void onMenuClosed(Menu menu) {

    }

    @Override
    public final void onPrepareMenu(Menu menu) {

    }
}
