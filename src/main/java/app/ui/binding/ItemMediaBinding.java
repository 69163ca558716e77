/*
 * Maps four chat message layouts onto one shared set of slots. The constructor that runs decides
 * variant and what each slot holds. Every constructor assigns every final field and uses null
 * where its layout has no matching view. The slots that differ between layouts are typed as
 * Object. Callers must therefore switch on variant before they read or cast them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.include.NewsFilterRadioButtonBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding shared by item_my_message_five_images (variant 0), item_companion_message_four_images
 * (variant 1) and item_companion_message_audio (variant 2)
 * and item_companion_message_five_images (variant 3). Under variant 1 seekBar holds the
 * second image and ivImage2..4 the second to fourth; under variant 2 ivImage1 holds the audio
 * progress image, seekBar the seek bar and tvDuration the duration. Slots a variant lacks are null.
 */
public final class ItemMediaBinding implements ViewBinding {
  /**
   * Ranges from 0 to 3, and each constructor hard-codes its own value. Check it before casting any
   * Object slot or using a slot that may be null.
   */
  public final int variant;

  public final ConstraintLayout root;

  public final ConstraintLayout rootView;

  public final ConstraintLayout messageContainer;

  /**
   * Null under variant 2, since the audio layout has no image date. Filled by the other three
   * constructors.
   */
  public final DateCheckBinding imageDate;

  public final NewsFilterRadioButtonBinding includeImageProgress;

  public final CircleImageView civAvatar;

  public final TextView tvSenderName;

  public final ImageView ivImage1;

  /**
   * Typed as Object, like the slots after it, because one slot holds different view types across
   * variants. For example, seekBar stores an ImageView under variant 1 and a SeekBar under variant
   * 2. Casting seekBar to SeekBar under variant 1 throws ClassCastException.
   */
  public final Object ivImage2;

  public final Object ivImage3;

  public final Object ivImage4;

  public final Object ivImage5;

  public final Object ivWarning;

  public final Object seekBar;

  public final Object btnPlayAudio;

  public final Object tvDuration;

  public final Object tvDate;

  /**
   * Variant 0 fills all five image slots and ivWarning. It leaves the sender, audio and tvDate
   * slots null.
   */
  public ItemMediaBinding(ConstraintLayout root, DateCheckBinding imageDate,
      NewsFilterRadioButtonBinding includeImageProgress, ImageView ivImage1, ImageView ivImage2,
      ImageView ivImage3, ImageView ivImage4, ImageView ivImage5, ImageView ivWarning,
      ConstraintLayout messageContainer) {
    this.variant = 0;
    this.root = root;
    this.rootView = root;
    this.imageDate = imageDate;
    this.includeImageProgress = includeImageProgress;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.ivWarning = ivWarning;
    this.messageContainer = messageContainer;
    this.civAvatar = null;
    this.tvSenderName = null;
    this.seekBar = null;
    this.btnPlayAudio = null;
    this.tvDuration = null;
    this.tvDate = null;
  }

  /**
   * The same ImageView is stored in both seekBar and ivImage2. Changing one of them changes the
   * view that the other refers to.
   */
  public ItemMediaBinding(ConstraintLayout root, CircleImageView civAvatar,
      DateCheckBinding imageDate, NewsFilterRadioButtonBinding includeImageProgress,
      ImageView ivImage1, ImageView ivImage2, ImageView ivImage3, ImageView ivImage4,
      ConstraintLayout messageContainer, TextView tvSenderName) {
    this.variant = 1;
    this.root = root;
    this.rootView = root;
    this.civAvatar = civAvatar;
    this.imageDate = imageDate;
    this.includeImageProgress = includeImageProgress;
    this.ivImage1 = ivImage1;
    this.seekBar = ivImage2;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.messageContainer = messageContainer;
    this.tvSenderName = tvSenderName;
    this.ivImage5 = null;
    this.ivWarning = null;
    this.btnPlayAudio = null;
    this.tvDuration = null;
    this.tvDate = null;
  }

  /**
   * Variant 2 leaves imageDate, ivImage2 to ivImage5 and ivWarning null. Only ivImage1, seekBar,
   * btnPlayAudio, tvDuration and tvDate carry the audio views.
   */
  public ItemMediaBinding(ConstraintLayout root, MaterialButton btnPlayAudio,
      CircleImageView civAvatar, NewsFilterRadioButtonBinding includeImageProgress,
      ConstraintLayout messageContainer, ImageView pbAudio, SeekBar sbAudio,
      TextView tvAudioDuration, TextView tvDate, TextView tvSenderName) {
    this.variant = 2;
    this.root = root;
    this.rootView = root;
    this.btnPlayAudio = btnPlayAudio;
    this.civAvatar = civAvatar;
    this.includeImageProgress = includeImageProgress;
    this.messageContainer = messageContainer;
    this.ivImage1 = pbAudio;
    this.seekBar = sbAudio;
    this.tvDuration = tvAudioDuration;
    this.tvDate = tvDate;
    this.tvSenderName = tvSenderName;
    this.imageDate = null;
    this.ivImage2 = null;
    this.ivImage3 = null;
    this.ivImage4 = null;
    this.ivImage5 = null;
    this.ivWarning = null;
  }

  /** item_companion_message_five_images (variant 3). */
  public ItemMediaBinding(ConstraintLayout root, CircleImageView civAvatar,
      DateDividerBinding dateBinding, DateCheckBinding imageDate,
      NewsFilterRadioButtonBinding includeImageProgress, ImageView ivImage1, ImageView ivImage2,
      ImageView ivImage3, ImageView ivImage4, ImageView ivImage5,
      ConstraintLayout messageContainer, TextView tvSenderName) {
    // Variant 3 fills the same five image slots as variant 0, and adds civAvatar and tvSenderName.
    // It leaves ivWarning and the audio slots null.
    this.variant = 3;
    this.root = root;
    this.rootView = root;
    this.civAvatar = civAvatar;
    this.imageDate = imageDate;
    this.includeImageProgress = includeImageProgress;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.messageContainer = messageContainer;
    this.tvSenderName = tvSenderName;
    this.ivWarning = null;
    this.seekBar = null;
    this.btnPlayAudio = null;
    this.tvDuration = null;
    this.tvDate = null;
  }

  /**
   * Returns root as a View for every variant.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
