package app.messenger;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evrono.infoapps.ui.main.messenger.image_preview.ImagePreviewFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

import n0.y_2;

/**
 * Menu for the image preview with one save action whose visibility follows the preview arguments.
 */
public final class ImageMenuProvider implements y_2 {

    public final ImagePreviewFragment fragment;

    public ImageMenuProvider(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        //inflate appropriate menu
        menuInflater.inflate(R.menu.menu_image_preview, menu);
        final MenuItem downloadImageMenu = menu.findItem(R.id.action_save);
        final int INITIAL_PAGE = ImagePreviewFragment.INITIAL_PAGE;
        // The save item stays in the menu but is hidden when canSave is false. The menu resource
        // must contain action_save, since a null item would throw here.
        downloadImageMenu.setVisible(fragment.getPreviewArgs().canSave);
    }

    @Override
    public final boolean a(MenuItem menuItem) {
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
    public final void b(Menu menu) {

    }

    @Override
    public final void d(Menu menu) {

    }
}
