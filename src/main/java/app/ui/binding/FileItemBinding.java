/*
 * Holds the four views of a file message row. The fields are set once in the constructor, and
 * getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the PDF message rows (item_my_message_pdf, item_companion_message_pdf). */
public final class FileItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. Code written against either name works on the same
   * view.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout messageContainer;

  public final TextView fileName;

  public final TextView fileSize;

  public FileItemBinding(ConstraintLayout rootView, ConstraintLayout messageContainer,
      TextView fileName, TextView fileSize) {
    this.rootView = rootView;
    this.root = rootView;
    this.messageContainer = messageContainer;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
