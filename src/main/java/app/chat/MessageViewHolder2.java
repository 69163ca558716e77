package app.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.extensions.CommonExtensionsKt;
import app.extensions.ImageLoadersKt;
import app.extensions.ViewExtensions;
import app.ui.base.BaseViewHolder;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.ItemMediaBinding;
import app.ui.binding.MessageBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.ProfileItemBinding;
import app.ui.calendar.FocusChangeListener;
import app.ui.gesture.SeekBarAdapter;
import app.ui.layout.NewsFilterRadioButtonBinding;
import app.util.DateFormatter;
import com.google.android.material.button.MaterialButton;
import com.evrono.ka802800048782.R;
import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * Base holder for one chat message row. It binds the parts every message layout shares: the date
 * header, the send-state check mark and the warning icon. Subclasses call super.bindMessage first
 * and then bind their own content.
 */
public abstract class MessageViewHolder2 extends BaseViewHolder<Message> {
    /**
     * Held weakly so the holder does not keep the listener alive. Every callback site reads it
     * once and skips the call when it is empty, which is always the case for EmptyViewHolder,
     * since it passes null.
     */
    public final WeakReference<MessageActionListener> listenerRef;
    public final TextView dateView;
    public final TextView dateDividerView;
    public final ViewGroup dateGroup;
    public final ImageView checkMarkView;
    public final View warningIcon;

    /**
     * The root layout must contain includeDate with tvDateDivider inside it, plus ivWarning and
     * tvDate. Only ivCheckMark may be missing, because it is the only one null-checked during
     * binding.
     */
    public MessageViewHolder2(ConstraintLayout view, MessageActionListener listener) {
        super(view);
        this.listenerRef = new WeakReference<>(listener);

        // First initialize read-only properties dependent on 'view'
        dateGroup = view.findViewById(R.id.includeDate);
        // Looked up on the root rather than inside the date group, and never null-checked, so
        // every layout needs an ivWarning view.
        warningIcon = view.findViewById(R.id.ivWarning);

        // Then initialize others dependent on 'dateGroup'
        dateDividerView = dateGroup.findViewById(R.id.tvDateDivider);

        // Searched on the whole row, so tvDate may sit outside the includeDate group.
        dateView = view.findViewById(R.id.tvDate);
        // May be null for layouts without a check mark; bindMessage guards each use.
        checkMarkView = view.findViewById(R.id.ivCheckMark);
    }

    @Override
    public final void bindWithVisibility(Message item, Boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden date header takes no space. It is set before
        // delegating to super, and the method is final, so no subclass can skip this toggle.
        dateGroup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        super.bindWithVisibility(item, isVisible);
    }

    @Override
    public void bindMessage(Message item) {
        // The warning shows for anything other than an explicit TRUE, so a null send state counts
        // as unsent. The check mark below uses the opposite test, so when both views exist exactly
        // one of them is visible.
        warningIcon.setVisibility(!Boolean.TRUE.equals(item.isSent()) ? View.VISIBLE : View.GONE);
        ViewExtensions.postRequestFocus(warningIcon);

        // A null send time sets null text on both date labels, which clears whatever the previous
        // message left in them.
        String sentAtDate = item.getSentAt() != null
                ? DateFormatter.formatDividerDate(itemView.getContext(), item.getSentAt())
                : null;
        dateDividerView.setText(sentAtDate);

        // Same timestamp, formatted for the per-message label instead of the divider.
        String sentAt = item.getSentAt() != null
                ? DateFormatter.formatMessageDate(itemView.getContext(), item.getSentAt())
                : null;
        dateView.setText(sentAt);

        // The icon and the visibility are set in two separate null-guarded steps. The icon is
        // updated even for unsent messages, where the view is then hidden.
        if (checkMarkView != null) {
            checkMarkView.setImageResource(item.getMessageCheckMarkResource());
        }

        if (checkMarkView != null) {
            checkMarkView.setVisibility(Boolean.TRUE.equals(item.isSent())
                    ? View.VISIBLE
                    : View.GONE);
        }

        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(true);
        // Clicking the row only moves focus to it. Subclasses run super.bindMessage first, so
        // FileViewHolder's tap handler replaces this listener on itemView.
        itemView.setOnClickListener(View::requestFocus);
    }

    /**
     * Holder built without a listener: listenerRef never yields a value, so none of its callbacks
     * can fire.
     */
    public static final class EmptyViewHolder extends MessageViewHolder2 {
        public EmptyViewHolder(MessageBinding itemBinding) {
            super(itemBinding.rootView, null);
        }
    }

    /**
     * Adds nothing beyond the shared date, check mark and warning binding.
     */
    public static final class PlaceholderViewHolder extends MessageViewHolder2 {
        public PlaceholderViewHolder(DialogBinding itemAudioMessageBinding,
                                     MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
        }
    }

    /**
     * Audio message row. It also receives playback updates through onProgressChanged, which
     * touches only the player controls and leaves the shared header alone.
     */
    public static final class AudioViewHolder extends MessageViewHolder2 implements ProgressListener {
        public final PlayerBinding binding;
        public static final int VIEW_TYPE = 0;

        public AudioViewHolder(PlayerBinding itemAudioMessageBinding,
                               MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
            this.binding = itemAudioMessageBinding;
        }

        /**
         * Playback tick. The seek bar progress is in milliseconds, matching the max of duration ×
         * 1000 that is set at bind time.
         */
        @Override
        public final void onProgressChanged(PlaybackProgress progress) {
            // Get a read-only reference to the binding once
            final PlayerBinding b = this.binding;

            MaterialButton playButton = (MaterialButton) b.playButton;
            // INVISIBLE keeps the button's space, so the layout does not shift while the loading
            // view is shown in its place.
            playButton.setVisibility(progress.isPlayPreparing ? View.INVISIBLE : View.VISIBLE);

            ImageView loadingView = b.volumeIcon;
            loadingView.setVisibility(progress.isPlayPreparing ? View.VISIBLE : View.GONE);

            SeekBar seekbar = (SeekBar) b.seekBar;
            int playProgress = progress.progress;
            // Runs while the seek bar listener is installed. That listener ignores non-user
            // changes, so ticks are not reported back as seeks.
            seekbar.setProgress(playProgress);

            ((MaterialButton) b.playButton).setIconResource(progress.isPlaying
                                                 ? R.drawable.ic_pause
                                                 : R.drawable.ic_play);

            // A position of 0 or -1 shows totalDuration, passed straight through as seconds.
            // Otherwise milliseconds are cut to whole seconds, e.g. 75500 → 75, formatted as
            // 01:15.
            String elapsedTime = (playProgress == 0 || playProgress == -1)
                    ? DateUtils.formatElapsedTime(progress.totalDuration)
                    : DateUtils.formatElapsedTime(playProgress / 1000);
            ((TextView) b.progressLabel).setText(elapsedTime);
        }

        @Override
        public final void bindMessage(Message message) {
            // Runs first so the shared header is bound before the player controls.
            super.bindMessage(message); // Call to superclass

            // First, get a read-only reference to the binding
            final PlayerBinding b = this.binding;

            // Use the local reference for all view access
            MaterialButton playButton = (MaterialButton) b.playButton;
            ViewExtensions.postRequestFocus(playButton);

            // Progress drawable shown while the audio is loading
            Context context = itemView.getContext();
            // Built on every bind and set on volumeIcon, which serves as the loading indicator in
            // this layout.
            Drawable progressDrawable =
                    ImageLoadersKt.createProgressDrawable(
                            context,
                            2.0F,
                            R.color.system_white,
                            8.0F
                    );
            ImageView loadingView = b.volumeIcon;
            loadingView.setImageDrawable(progressDrawable);

            // At 0 or -1 the label shows the attachment's audioDuration string; otherwise it shows
            // the elapsed position. Missing content, a null list or an empty list all give null
            // text.
            String elapsedTimeStr = (message.getProgress() == 0 || message.getProgress() == -1)
                    ? Optional.ofNullable(message.getContent())
                              .map(Content::getAttachments)
                              .map(CollectionsKt::firstOrNull)
                              .map(Attachment::audioDuration)
                              .orElse(null)
                    : DateUtils.formatElapsedTime(message.getProgress() / 1000);

            ((TextView) b.progressLabel).setText(elapsedTimeStr);

            // Set play/pause button icon
            playButton.setIconResource(message.isPlaying()
                                                 ? R.drawable.ic_pause
                                                 : R.drawable.ic_play);

            // Seek bar logic
            SeekBar seekbar = (SeekBar) b.seekBar;

            // Try to get duration from the Content/Attachment chain safely
            Integer duration = Optional.ofNullable(message.getContent())
                    .map(Content::getAttachments)
                    .map(CollectionsKt::firstOrNull)
                    .map(Attachment::getDuration) // calls getDuration() from the Attachment instance
                    .orElse(null); // null if any part of the chain is missing

            // The attachment duration is in seconds and the seek bar works in milliseconds, e.g.
            // 90 s → max 90000. A missing duration gives max 0. The product only fits an int for
            // durations below 2,147,484 seconds.
            seekbar.setMax(CommonExtensionsKt.orZero(duration) * 1000);
            // Set after setMax, because the seek bar clamps progress to the current max.
            seekbar.setProgress(message.getProgress());

            // Controls are locked while the message loads or while its first attachment is
            // unprocessed. Without any attachment, only isLoading counts.
            if (message.isLoading()
                    || (Optional.ofNullable(message.getContent())
                                .map(Content::getAttachments)
                                .map(CollectionsKt::firstOrNull)
                                .map(attachment -> !attachment.getProcessed())
                                .orElse(false))) {
                // INVISIBLE, not GONE, keeps the play button's space for the loading view that
                // replaces it.
                playButton.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                seekbar.setEnabled(false);
            } else {
                playButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                seekbar.setEnabled(true);
            }

            // Play/Pause button listener
            ViewExtensions.setOnDebouncedClickListener(playButton,
                                                       new AudioPlayClickListener(message,
                                                                                  AudioViewHolder.this));

            // Seek bar listener
            seekbar.setOnSeekBarChangeListener(new SeekBarAdapter() {
                @Override
                public void onProgressChanged(SeekBar seekBar,
                                              int progress,
                                              boolean fromUser) {
                    // Only drags by the user are reported. The setProgress calls from binding and
                    // from playback ticks arrive with fromUser false.
                    if (fromUser) {
                        MessageActionListener callback = listenerRef.get();
                        if (callback != null) {
                            // The progress passed here is in milliseconds, the same unit as the
                            // seek bar max. The listener is replaced on every bind, so it always
                            // reports for the holder's current item.
                            callback.onItemInserted(AudioViewHolder.this.d(), progress);
                        }
                    }
                }
            });

            // Background and styling
            b.trackLayout.setBackgroundResource(R.drawable.item_message_background);

            // nextButton serves as this layout's warning icon. Tapping it reports through
            // onItemLongClick and passes trackLayout.
            ImageView audioWarningIcon = b.nextButton;

            ViewExtensions.setOnDebouncedClickListener(audioWarningIcon, v -> {
                MessageActionListener callback = listenerRef.get();
                if (callback != null) {
                    callback.onItemLongClick(d(), binding.trackLayout);
                }
                return Unit.INSTANCE;
            });

            itemView.setOnLongClickListener(new MessageLongClickListener(this, 1));
        }
    }

    /**
     * File attachment row. The name, the size and the tap target all come from the first
     * attachment only.
     */
    public static final class FileViewHolder extends MessageViewHolder2 {
        public final FileItemBinding binding;
        public static final int VIEW_TYPE = 0;

        public FileViewHolder(FileItemBinding itemAudioMessageBinding,
                              MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
            this.binding = itemAudioMessageBinding;
        }

        @Override
        public final void bindMessage(Message message) {
            super.bindMessage(message); // Call superclass implementation

            FileItemBinding b = binding; // Get a local reference

            // Typeface and colour are set on every bind rather than once, so they never depend on
            // the view's previous use.
            b.fileName.setTypeface(null, Typeface.NORMAL);
            CommonExtensionsKt.setTextColorRes(b.fileName, R.color.white);

            Optional<Content> content = Optional.ofNullable(message.getContent());
            // Missing content, attachments or name give an empty name, while a missing size below
            // gives null text. Both clear the previous value.
            String fileName = content.map(Content::getAttachments)
                                     .map(CollectionsKt::firstOrNull)
                                     .map(Attachment::getName)
                                     .orElse("");
            b.fileName.setText(fileName);

            b.fileSize.setTypeface(null, Typeface.NORMAL); // Force normal style
            CommonExtensionsKt.setTextColorRes(b.fileSize, R.color.white);

            // Retrieve the formatted file size from the Attachment object chain, with Context
            Context context = itemView.getContext();

            // formattedFileSize needs a Context, so the Context is captured from itemView outside
            // the lambda.
            String formattedSize = Optional.ofNullable(message.getContent())
                    .map(Content::getAttachments)
                    .map(CollectionsKt::firstOrNull)
                    .map(attachment -> attachment.formattedFileSize(context))
                    .orElse(null);

            b.fileSize.setText(formattedSize);

            // Message bubble background
            b.messageContainer.setBackgroundResource(R.drawable.item_message_background);

            // The base warning icon reports through onItemLongClick with messageContainer.
            Function1<View, Unit> warningClickListener = v -> {
                MessageActionListener callback = listenerRef.get();
                if (callback != null) {
                    callback.onItemLongClick(d(), binding.messageContainer);
                }
                return Unit.INSTANCE;
            };

            ViewExtensions.setOnDebouncedClickListener(warningIcon, warningClickListener);

            // Replaces the focus-on-click listener that the base bindMessage just put on itemView.
            // The handler captures this message.
            ViewExtensions.setOnDebouncedClickListener(itemView,
                                                       new FileTapListener(
                                                               message,
                                                               FileViewHolder.this
                                                       ));

            itemView.setOnLongClickListener(new MessageLongClickListener(this, 2));
        }
    }

    /**
     * Grid of four image slots. Slot 0 tolerates an empty attachment list; slots 1 to 3 read fixed
     * indexes directly, so a message bound here needs at least four attachments.
     */
    public static final class FourImageViewHolder extends MessageViewHolder2 {
        public final PlayerBinding binding;
        public final ItemLongClickListener imageLongClickListener;

        public FourImageViewHolder(PlayerBinding itemAudioMessageBinding,
                                   MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
            this.binding = itemAudioMessageBinding;
            // One long-press listener shared by all four images, created once per holder instead
            // of on every bind.
            this.imageLongClickListener = new ItemLongClickListener(this, 0);
        }

        @Override
        public final void bindMessage(Message message) {
            super.bindMessage(message); // Call to base class implementation

            PlayerBinding b = binding;

            // durationLabel is cast to ImageView and serves as this layout's warning icon.
            ImageView warningIcon = (ImageView) b.durationLabel;
            Function1<View, Unit> warningClickListener = v -> {
                MessageActionListener callback = listenerRef.get();
                if (callback != null) {
                    callback.onItemLongClick(d(), binding.trackLayout);
                }
                return Unit.INSTANCE;
            };

            ViewExtensions.setOnDebouncedClickListener(warningIcon, warningClickListener);

            Uri coverArtUrl;
            Optional<Content> content = Optional.ofNullable(message.getContent());
            // firstOrNull gives null for an empty list. Slot 0 then loads a null Uri and its tap
            // handler does nothing.
            Attachment attachment = content.map(Content::getAttachments)
                                           .map(CollectionsKt::firstOrNull)
                                           .orElse(null);

            coverArtUrl = attachment != null ? attachment.getUri() : null;

            ConstraintLayout trackLayout = b.trackLayout;
            // Clips the grid container to rounded corners of 4f; this is reapplied on each bind.
            ViewExtensions.clipToRoundedOutline(trackLayout, 4f);

            ImageView coverArt = b.coverArt;
            // A null Uri is passed through as it is, together with the placeholder drawable. The
            // remaining arguments are the same for every slot.
            ImageLoadersKt.loadImageWithDefaults(coverArt,
                                                 coverArtUrl,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);

            // Each tap handler keeps the attachment it was given here, so reassigning attachment
            // below does not change it.
            ViewExtensions.setOnDebouncedClickListener(coverArt,
                                                       new FourImageTapListener0(attachment,
                                                                                 FourImageViewHolder.this));

            coverArt.setOnLongClickListener(imageLongClickListener);

            // Requires at least two attachments. List.get has no null fallback the way firstOrNull
            // has; only a null content or a null list ends the chain early.
            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(1))
                                 .orElse(null);

            ImageView secondImage = b.nextButton;
            ImageLoadersKt.loadImageWithDefaults(secondImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);
                ViewExtensions.setOnDebouncedClickListener(secondImage,
                                                       new FourImageTapListener1(attachment,
                                                                                 this));
            secondImage.setOnLongClickListener(imageLongClickListener);

            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(2))
                                 .orElse(null);

            ImageView thirdImage = b.volumeIcon;
            ImageLoadersKt.loadImageWithDefaults(thirdImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);

            ViewExtensions.setOnDebouncedClickListener(
                    thirdImage,
                    new FourImageTapListener2(attachment,
                                              FourImageViewHolder.this)
            );
            thirdImage.setOnLongClickListener(imageLongClickListener);

            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(3))
                                 .orElse(null);

            // progressLabel is cast to ImageView and used as the fourth slot.
            ImageView fourthImage = (ImageView) b.progressLabel;

            ImageLoadersKt.loadImageWithDefaults(fourthImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);
            ViewExtensions.setOnDebouncedClickListener(fourthImage,
                                                       new FourImageTapListener3(
                                                               attachment,
                                                               FourImageViewHolder.this
                                                       ));

            fourthImage.setOnLongClickListener(imageLongClickListener);

            // seekBar here is an included layout's binding. Its root FrameLayout is the loading
            // overlay for the whole grid, shown only while the message is loading.
            FrameLayout progressFrame = (FrameLayout) ((NewsFilterRadioButtonBinding) b.seekBar).rootView;

            progressFrame.setVisibility(message.isLoading()
                                                ? View.VISIBLE
                                                : View.GONE);
        }
    }

    /**
     * Three-slot image grid. It follows the same binding order and index rules as
     * FourImageViewHolder, so a message bound here needs at least three attachments.
     */
    public static final class ThreeImageViewHolder extends MessageViewHolder2 {
        public final ChatItemBinding binding;
        public static final int VIEW_TYPE = 0;
        public final ContainerLongClickListener imageLongClickListener;

        public ThreeImageViewHolder(ChatItemBinding itemAudioMessageBinding,
                                    MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
            this.binding = itemAudioMessageBinding;
            // One long-press listener shared by all three images, created once per holder.
            this.imageLongClickListener = new ContainerLongClickListener(this, 1);
        }

        @Override
        public final void bindMessage(Message message) {
            super.bindMessage(message);

            ChatItemBinding b = binding;

            ImageView warningIcon = (ImageView) b.ivWarning;
            Function1<View, Unit> warningClickListener = v -> {
                MessageActionListener callback = listenerRef.get();
                if (callback != null) {
                    callback.onItemLongClick(d(), (ConstraintLayout) binding.messageContainer);
                }
                return Unit.INSTANCE;
            };

            ViewExtensions.setOnDebouncedClickListener(warningIcon, warningClickListener);

            Uri coverArtUrl;
            Optional<Content> content = Optional.ofNullable(message.getContent());
            // Slot 0 uses firstOrNull, so an empty list leaves a null Uri and a tap handler that
            // does nothing.
            Attachment attachment = content.map(Content::getAttachments)
                                           .map(CollectionsKt::firstOrNull)
                                           .orElse(null);

            coverArtUrl = attachment != null ? attachment.getUri() : null;

            ConstraintLayout trackLayout = (ConstraintLayout) b.messageContainer;
            ViewExtensions.clipToRoundedOutline(trackLayout, 4f);

            ImageView coverArt = b.ivImage1;
            ImageLoadersKt.loadImageWithDefaults(coverArt,
                                                 coverArtUrl,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);

            ViewExtensions.setOnDebouncedClickListener(coverArt,
                                                       new ThreeImageTapListener0(attachment,
                                                                                 ThreeImageViewHolder.this));

            coverArt.setOnLongClickListener(imageLongClickListener);

            // get(1) needs at least two attachments, and get(2) below needs three.
            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(1))
                                 .orElse(null);

            ImageView secondImage = (ImageView) b.ivImage2;
            ImageLoadersKt.loadImageWithDefaults(secondImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);
            ViewExtensions.setOnDebouncedClickListener(secondImage,
                                                       new ThreeImageTapListener1(attachment,
                                                                                 ThreeImageViewHolder.this));
            secondImage.setOnLongClickListener(imageLongClickListener);

            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(2))
                                 .orElse(null);

            ImageView thirdImage = (ImageView) b.ivImage3;
            ImageLoadersKt.loadImageWithDefaults(thirdImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);

            ViewExtensions.setOnDebouncedClickListener(
                    thirdImage,
                    new ThreeImageTapListener2(attachment,
                                              ThreeImageViewHolder.this)
            );
            thirdImage.setOnLongClickListener(imageLongClickListener);

            // The includeImageProgress root is the loading overlay, shown only while the message
            // is loading.
            FrameLayout progressFrame =
                    (FrameLayout) ((NewsFilterRadioButtonBinding) b.includeImageProgress).rootView;

            progressFrame.setVisibility(message.isLoading()
                                                ? View.VISIBLE
                                                : View.GONE);
        }
    }

    /**
     * Single image message. Only the first attachment is used, so an empty list passes a null Uri
     * and a tap handler that does nothing.
     */
    public static final class SingleImageViewHolder extends MessageViewHolder2 {
        public final MessageBinding binding;
        public final ContainerLongClickListener imageLongClickListener;

        public SingleImageViewHolder(MessageBinding itemAudioMessageBinding,
                                     MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
            this.binding = itemAudioMessageBinding;
            this.imageLongClickListener = new ContainerLongClickListener(this, 0);
        }

        @Override
        public final void bindMessage(Message message) {
            super.bindMessage(message); // Call to base class implementation

            MessageBinding b = binding;

            // badgeView is this layout's warning icon. It reports through onItemLongClick with
            // headerLayout.
            ImageView warningIcon = b.badgeView;
            Function1<View, Unit> warningClickListener = v -> {
                MessageActionListener callback = listenerRef.get();
                if (callback != null) {
                    callback.onItemLongClick(d(), binding.headerLayout);
                }
                return Unit.INSTANCE;
            };

            ViewExtensions.setOnDebouncedClickListener(warningIcon, warningClickListener);

            Optional<Content> content = Optional.ofNullable(message.getContent());
            Attachment attachment = content.map(Content::getAttachments)
                                           .map(CollectionsKt::firstOrNull)
                                           .orElse(null);

            ImageView image = b.avatarView;
            // Here the image itself is clipped, not a surrounding container.
            ViewExtensions.clipToRoundedOutline(image, 4f);

            ImageLoadersKt.loadImageWithDefaults(image,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);

            ViewExtensions.setOnDebouncedClickListener(image,
                                                       new SingleImageTapListener0(attachment,
                                                                                 SingleImageViewHolder.this));
            image.setOnLongClickListener(imageLongClickListener);

            // titleLabel is an included layout's binding whose root FrameLayout is the loading
            // overlay.
            FrameLayout progressFrame = (FrameLayout) ((NewsFilterRadioButtonBinding) b.titleLabel).rootView;

            progressFrame.setVisibility(message.isLoading()
                                                ? View.VISIBLE
                                                : View.GONE);
        }
    }

    /**
     * Two-slot image grid. Slot 1 reads index 1 directly, so a message bound here needs at least
     * two attachments.
     */
    public static final class TwoImageViewHolder extends MessageViewHolder2 {
        public final ProfileItemBinding binding;
        public static final int VIEW_TYPE = 0;
        public final MessageLongClickListener imageLongClickListener;

        public TwoImageViewHolder(ProfileItemBinding itemAudioMessageBinding,
                                  MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
            this.binding = itemAudioMessageBinding;
            // One long-press listener shared by both images, created once per holder.
            this.imageLongClickListener = new MessageLongClickListener(this, 3);
        }

        @Override
        public final void bindMessage(Message message) {
            super.bindMessage(message);

            ProfileItemBinding b = binding;

            // caption is cast to ImageView and used as the warning icon.
            ImageView warningIcon = (ImageView) b.caption;
            Function1<View, Unit> warningClickListener = v -> {
                MessageActionListener callback = listenerRef.get();
                if (callback != null) {
                    callback.onItemLongClick(d(), binding.contentLayout);
                }
                return Unit.INSTANCE;
            };

            ViewExtensions.setOnDebouncedClickListener(warningIcon, warningClickListener);

            Uri coverArtUrl;
            Optional<Content> content = Optional.ofNullable(message.getContent());
            Attachment attachment = content.map(Content::getAttachments)
                                           .map(CollectionsKt::firstOrNull)
                                           .orElse(null);

            coverArtUrl = attachment != null ? attachment.getUri() : null;

            ViewExtensions.clipToRoundedOutline(b.contentLayout, 4f);

            ImageView coverArt = b.thumbnail;
            ImageLoadersKt.loadImageWithDefaults(coverArt,
                                                 coverArtUrl,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);

            ViewExtensions.setOnDebouncedClickListener(coverArt,
                                                       new TwoImageTapListener0(attachment,
                                                                                 TwoImageViewHolder.this));

            coverArt.setOnLongClickListener(imageLongClickListener);

            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(1))
                                 .orElse(null);

            ImageView secondImage = (ImageView) b.secondSlot;
            ImageLoadersKt.loadImageWithDefaults(secondImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);
            ViewExtensions.setOnDebouncedClickListener(secondImage,
                                                       new TwoImageTapListener1(attachment,
                                                                                TwoImageViewHolder.this));
            secondImage.setOnLongClickListener(imageLongClickListener);

            // firstSlot is an included binding whose root serves as the loading overlay, not as an
            // image slot.
            FrameLayout progressFrame = (FrameLayout) ((NewsFilterRadioButtonBinding) b.firstSlot).rootView;

            progressFrame.setVisibility(message.isLoading()
                                                ? View.VISIBLE
                                                : View.GONE);
        }
    }

    /**
     * Plain text message row.
     */
    public static final class TextViewHolder extends MessageViewHolder2 {
        public final MessageBinding binding;
        public static final int VIEW_TYPE = 0;

        public TextViewHolder(MessageBinding itemAudioMessageBinding,
                              MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
            this.binding = itemAudioMessageBinding;

        }

        @Override
        public final void bindMessage(Message message) {
            super.bindMessage(message); // Call to superclass implementation

            MessageBinding b = binding; // Cache a local reference

            // Set the listener using the local reference
            ((TextView) b.titleLabel).setOnFocusChangeListener(new FocusChangeListener(2, this));

            ((TextView) b.titleLabel).setTypeface(null, Typeface.NORMAL); // Force normal style
            CommonExtensionsKt.setTextColorRes((TextView) b.titleLabel, R.color.white);

            // Content extraction and setting
            Optional<Content> content = Optional.ofNullable(message.getContent());
            // Missing content or text sets null, which clears the label's previous text.
            String textContent = content.map(Content::getText).orElse(null);
            ((TextView) b.titleLabel).setText(textContent);

            // Message bubble background
            b.headerLayout.setBackgroundResource(R.drawable.item_message_background);

            Function1<View, Unit> warningClickListener = v -> {
                MessageActionListener callback = listenerRef.get();
                if (callback != null) {
                    callback.onItemLongClick(d(), binding.headerLayout);
                }
                return Unit.INSTANCE;
            };

            // Unlike the other holders, this uses the base class's ivWarning view rather than a
            // binding field.
            ViewExtensions.setOnDebouncedClickListener(warningIcon, warningClickListener);

            // The long press is attached to headerLayout, the bubble, instead of the whole row.
            b.headerLayout.setOnLongClickListener(new ItemLongClickListener(this, 1));

        }
    }

    /**
     * Five-slot image grid. Slot 0 uses firstOrNull; slots 1 to 4 index directly, so a message
     * bound here needs at least five attachments.
     */
    public static final class FiveImageViewHolder extends MessageViewHolder2 {
        public final ItemMediaBinding binding;
        public final BindingLongClickListener imageLongClickListener;

        public FiveImageViewHolder(ItemMediaBinding itemAudioMessageBinding,
                                   MessageActionListener listener) {
            super(itemAudioMessageBinding.rootView, listener);
            this.binding = itemAudioMessageBinding;
            // One long-press listener shared by all five images, created once per holder.
            this.imageLongClickListener = new BindingLongClickListener(this);
        }

        @Override
        public final void bindMessage(Message message) {
            super.bindMessage(message); // Call to base class implementation

            ItemMediaBinding b = binding;

            ImageView warningIcon = (ImageView) b.ivWarning;
            Function1<View, Unit> warningClickListener = v -> {
                MessageActionListener callback = listenerRef.get();
                if (callback != null) {
                    callback.onItemLongClick(d(), binding.messageContainer);
                }
                return Unit.INSTANCE;
            };

            ViewExtensions.setOnDebouncedClickListener(warningIcon, warningClickListener);

            Optional<Content> content = Optional.ofNullable(message.getContent());
            Attachment attachment = content.map(Content::getAttachments)
                                           .map(CollectionsKt::firstOrNull)
                                           .orElse(null);

            ConstraintLayout trackLayout = b.messageContainer;
            ViewExtensions.clipToRoundedOutline(trackLayout, 4f);

            ImageView image = b.ivImage1;
            ImageLoadersKt.loadImageWithDefaults(image,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);

            ViewExtensions.setOnDebouncedClickListener(image,
                                                       new FiveImageTapListener0(attachment,
                                                                                 FiveImageViewHolder.this));

            image.setOnLongClickListener(imageLongClickListener);

            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(1))
                                 .orElse(null);

            ImageView secondImage = (ImageView) b.ivImage2;
            ImageLoadersKt.loadImageWithDefaults(secondImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);
                ViewExtensions.setOnDebouncedClickListener(secondImage,
                                                       new FiveImageTapListener1(attachment,
                                                                                 this));
            secondImage.setOnLongClickListener(imageLongClickListener);

            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(2))
                                 .orElse(null);

            ImageView thirdImage = (ImageView) b.ivImage3;
            ImageLoadersKt.loadImageWithDefaults(thirdImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);

            ViewExtensions.setOnDebouncedClickListener(
                    thirdImage,
                    new FiveImageTapListener2(attachment,
                                              FiveImageViewHolder.this)
            );
            thirdImage.setOnLongClickListener(imageLongClickListener);

            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(3))
                                 .orElse(null);

            ImageView fourthImage = (ImageView) b.ivImage4;

            ImageLoadersKt.loadImageWithDefaults(fourthImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);
            ViewExtensions.setOnDebouncedClickListener(fourthImage,
                                                       new FiveImageTapListener3(
                                                               attachment,
                                                               FiveImageViewHolder.this
                                                       ));

            fourthImage.setOnLongClickListener(imageLongClickListener);

            // Index 4 is the highest read, which sets the five-attachment minimum.
            attachment = Optional.ofNullable(message.getContent())
                                 .map(Content::getAttachments)
                                 .map(attachments -> attachments.get(4))
                                 .orElse(null);

            ImageView fifthImage = (ImageView) b.ivImage5;

            ImageLoadersKt.loadImageWithDefaults(fifthImage,
                                                 attachment != null ? attachment.getUri() : null,
                                                 R.drawable.ic_image_placeholder,
                                                 false,
                                                 false,
                                                 12);
            ViewExtensions.setOnDebouncedClickListener(fifthImage,
                                                       new FiveImageTapListener4(
                                                               attachment,
                                                               FiveImageViewHolder.this
                                                       ));

            fifthImage.setOnLongClickListener(imageLongClickListener);

            // The includeImageProgress root is the loading overlay, visible only while the message
            // is loading.
            FrameLayout progressFrame =
                    (FrameLayout) ((NewsFilterRadioButtonBinding) b.includeImageProgress).rootView;

            progressFrame.setVisibility(message.isLoading()
                                                ? View.VISIBLE
                                                : View.GONE);
        }
    }
}
