package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A row of an image and a text: view_news_groups (expand arrow and groups text, variant 1) and
 * item_chat_user (avatar and name, variant 0).
 */
public final class ExpandableTextViewBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout root;

  public final View imageView;

  public final TextView textView;

  public ExpandableTextViewBinding(ConstraintLayout root, View imageView, TextView textView, int variant) {
    this.variant = variant;
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
