/*
 * Shows one attachment thumbnail in the picker grid with a check indicator. bind loads the image,
 * sets the selection icon and fills in the accessibility text. onSelected, onDeselected and bind
 * all go through setSelectedState, so the indicator icon is chosen in one place.
 */
package app.attachments;

import android.widget.ImageView;

import app.extensions.ImageLoadersKt;
import app.ui.binding.SplitItemBinding;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

import selection.Selectable;
import selection.SelectableViewHolder;
import selection.SelectionListener;

public final class AttachmentViewHolder extends SelectableViewHolder {
   public final SplitItemBinding binding;
   /**
    * When false, bind hides the indicator with GONE, though its icon is still updated.
    */
   public final boolean selectable;

   public AttachmentViewHolder(
           SplitItemBinding binding,
           SelectionListener<Attachment> adapterCallback,
           boolean selectable) {

      super(binding.rootView, adapterCallback);

      Intrinsics.checkNotNullParameter(adapterCallback, "adapterCallback");
      SplitItemBinding binding2 = binding;
      Intrinsics.checkNotNullExpressionValue(binding.rootView, "binding.root");
      this.binding = binding2;
      this.selectable = selectable;
   }

   @Override
   public final void onSelected(Selectable item) {
      Attachment attachment = (Attachment) item;
      Intrinsics.checkNotNullParameter(attachment, "item");
      setSelectedState(true);
   }

   @Override
   public final void onDeselected(Selectable item) {

      Attachment attachment = (Attachment)item;
      Intrinsics.checkNotNullParameter(attachment, "item");
      this.setSelectedState(false);
   }

   /**
    * Only the icon on binding.peopleCard, the view looked up as ivSelected, changes; its
    * visibility is left to bind.
    */
   public final void setSelectedState(boolean isSelected) {
      SplitItemBinding binding = this.binding;
      ImageView imageView = (ImageView)binding.peopleCard;

      if (isSelected) {
         imageView.setImageResource(R.drawable.ic_selected);
      } else {
         imageView.setImageResource(R.drawable.ic_unselected);
      }
   }

   @Override
   public final void bind(Object o) {
      Attachment item = (Attachment) o;
      Intrinsics.checkNotNullParameter(item, "item");

      SplitItemBinding binding = this.binding;

      // Load image
      ImageView ivAttachment = (ImageView)binding.cityInitial;
      Intrinsics.checkNotNullExpressionValue(ivAttachment, "binding.ivAttachment");
      // Loads item.getUri() into binding.cityInitial, the view looked up as ivAttachment, showing
      // ic_image_placeholder as the placeholder.
      ImageLoadersKt.loadImageWithDefaults$default(
              ivAttachment, item.getUri(), R.drawable.ic_image_placeholder, false,false, 12);

      // Update selection state
      this.setSelectedState(item.isSelected());

      // Set visibility based on selectable flag
      ImageView ivSelected = (ImageView)binding.peopleCard;
      Intrinsics.checkNotNullExpressionValue(ivSelected, "binding.ivSelected");
      // 0 is View.VISIBLE and 8 is View.GONE, so a non-selectable grid also gives up the
      // indicator's space.
      ivSelected.setVisibility(this.selectable ? 0 : 8);

      // Set content description for accessibility
      String attachmentName = item.getName();
      binding.rootView.setContentDescription(attachmentName);
   }
}
