/*
 * Binds chat messages into RecyclerView rows. An abstract base holder finds the parts every row
 * layout shares (date header, unread divider, time, avatar, sender name, container and an optional
 * check mark), and its bind fills them. Each nested subclass first calls super.bind and then fills
 * its own view binding: image grids of one to five pictures, contact text, a file row or an audio
 * player. User actions leave through a MessageActionListener held weakly; every callback reads it
 * with get(), drops the event when it is null, and passes getBindingAdapterPosition() with a slot
 * index, progress, URL or name. Audio rows are also repainted from outside through
 * ProgressListener.onProgressChanged, which sets the same views that bind sets.
 */
package app.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;
import com.evrono.ka802800048782.R;

import app.ui.base.BaseViewHolder;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.ContactRowBinding;
import app.ui.binding.ItemMediaBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.ItemThreeImagesBinding;
import app.ui.binding.ProfileItemBinding;
import app.ui.binding.SimpleRootBinding;

import app.extensions.CommonExtensionsKt;
import app.extensions.ImageLoadersKt;
import app.extensions.ViewExtensions;

import app.ui.calendar.FocusChangeListener;
import app.ui.gesture.SeekBarAdapter;
import app.util.DateFormatter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Each nested holder extends this base, so every root passed to the constructor must contain the
 * ids looked up there. Subclass bind methods call super.bind before touching their own views, so
 * the shared header, name and time are in place before the type-specific parts are drawn.
 */
public abstract class MessageViewHolder extends BaseViewHolder<Message> {
	
	/**
	 * Compared with the literal "individual" in bind. Null or any other value is treated like a
	 * group chat, so the avatar and sender name are shown and loaded.
	 */
	@Nullable
	public final String chatType;
	/**
	 * Weak, so a holder kept in RecyclerView's pool does not keep the listener alive. get()
	 * returns null once the listener is collected, and always does for holders built with a null
	 * listener, so every caller checks the result before use.
	 */
	@NonNull
	public final WeakReference<MessageActionListener> listenerRef;
	@NonNull
	public final ViewGroup dateContainer;
	@NonNull
	public final ViewGroup unreadContainer;
	@NonNull
	public final TextView dateDivider;
	@NonNull
	public final TextView dateText;
	@NonNull
	public final ImageView avatar;
	@NonNull
	public final TextView senderName;
	@NonNull
	public final ViewGroup messageContainer;
	/**
	 * Nullable because ivCheckMark is looked up without a null check. Layouts lacking that id
	 * leave this null, and bind hides it only when it exists.
	 */
	@Nullable
	public final ImageView checkMark;
	/**
	 * Created once per holder and attached in bind to the row and, in image subclasses, to every
	 * image. A long press on a picture therefore reaches the same handler as a long press on the
	 * row.
	 */
	@NonNull
	public final MessageLongClickListener longClickListener;
	
	public MessageViewHolder(
			@NonNull ConstraintLayout view,
			@Nullable String chatType,
			@Nullable MessageActionListener listener
	) {
		super(view);
		this.chatType = chatType;
		// Wrapping happens even for null, which the placeholder and empty holders pass, giving a
		// reference whose get() is null from the start.
		this.listenerRef = new WeakReference<>(listener);
		
		// Built in the constructor rather than in bind, so every rebind reuses the same handler
		// object with this holder and the value 0.
		longClickListener = new MessageLongClickListener(
				this,
				0
		);
		
		View includeDate = view.findViewById(R.id.includeDate);
		// checkNotNullExpressionValue throws NullPointerException with the given text when
		// findViewById finds nothing. A row layout without includeDate therefore fails at
		// construction, and the cast that follows fails at once if the view is not a ViewGroup.
		Intrinsics.checkNotNullExpressionValue(includeDate, "view.findViewById(R.id.includeDate)");
		dateContainer = (ViewGroup) includeDate;
		
		View includeUnread = view.findViewById(R.id.includeUnread);
		Intrinsics.checkNotNullExpressionValue(includeUnread, "view.findViewById(R.id.includeUnread)");
		unreadContainer = (ViewGroup) includeUnread;
		
		// Searched inside the date include, not the whole row, so the divider text view must live
		// within includeDate.
		View tvDateDivider = dateContainer.findViewById(R.id.tvDateDivider);
		Intrinsics.checkNotNullExpressionValue(tvDateDivider, "includeDate.findViewById(R.id.tvDateDivider)");
		dateDivider = (TextView) tvDateDivider;
		
		// The per-message time text is found anywhere under the root, apart from the divider text
		// held inside includeDate.
		View tvDate = view.findViewById(R.id.tvDate);
		Intrinsics.checkNotNullExpressionValue(tvDate, "view.findViewById(R.id.tvDate)");
		dateText = (TextView) tvDate;
		
		View civAvatar = view.findViewById(R.id.civAvatar);
		Intrinsics.checkNotNullExpressionValue(civAvatar, "view.findViewById(R.id.civAvatar)");
		avatar = (ImageView) civAvatar;
		
		View tvSenderName = view.findViewById(R.id.tvSenderName);
		Intrinsics.checkNotNullExpressionValue(tvSenderName, "view.findViewById(R.id.tvSenderName)");
		senderName = (TextView) tvSenderName;
		
		View messageContainerGroup = view.findViewById(R.id.messageContainer);
		Intrinsics.checkNotNullExpressionValue(
				messageContainerGroup,
				"view.findViewById(R.id.messageContainer)"
		);
		messageContainer = (ViewGroup) messageContainerGroup;
		
		// No null check here, unlike every lookup above, so this id is optional in row layouts.
		checkMark = (ImageView) view.findViewById(R.id.ivCheckMark);
	}
	
	/**
	 * Toggles only the date header. show equal to Boolean.TRUE gives VISIBLE, anything else gives
	 * GONE, which collapses the header's space so rows without a date take no extra height. The
	 * header visibility is settled before the base implementation runs.
	 */
	@Override
	public final void bindWithVisibility(@NonNull Message item, @NonNull Boolean show) {
		int visibility = Intrinsics.areEqual(show, Boolean.TRUE) ? View.VISIBLE : View.GONE;
		dateContainer.setVisibility(visibility);
		super.bindWithVisibility(item, show);
	}
	
	@Override
	public void bind(@NonNull Message item) {
		// getBindingAdapter returns null when the holder is not attached to an adapter, and it may
		// also be a different adapter type. Both cases leave draft null.
		RecyclerView.Adapter<?> adapter = getBindingAdapter();
		String draft = adapter instanceof MessageAdapter ? ((MessageAdapter) adapter).draft : null;
		// Hidden on every bind because holders are recycled and the previous message bound here
		// may have shown the mark.
		if (checkMark != null) checkMark.setVisibility(View.GONE);
		
		// the unread divider sits above the message whose id the adapter holds
		int unreadVisibility = Intrinsics.areEqual(draft, item.getId()) ? 0 : View.GONE;
		// 0 is View.VISIBLE. Intrinsics.areEqual counts two nulls as equal, so when draft is null
		// a message whose id is also null gets the divider.
		unreadContainer.setVisibility(unreadVisibility);
		
		// A null sentAt clears the divider text instead of leaving the text from the message this
		// recycled row showed before.
		dateDivider.setText(
				item.getSentAt() != null ? DateFormatter.formatDivider(
						itemView.getContext(),
						item.getSentAt()
				) : null
		);
		
		// Individual chats hide both avatar and sender name with GONE, so the bubble shifts into
		// their space. A null chatType shows both.
		int avatarVisibility = Intrinsics.areEqual(
				chatType,
				"individual"
		) ? View.GONE : View.VISIBLE;
		avatar.setVisibility(avatarVisibility);
		
		int senderNameVisibility = Intrinsics.areEqual(
				chatType,
				"individual"
		) ? View.GONE : View.VISIBLE;
		senderName.setVisibility(senderNameVisibility);
		
		// Avatar and name are loaded only outside individual chats. In individual chats these
		// views keep stale content, but they stay hidden.
		if (!Intrinsics.areEqual(chatType, "individual")) {
			User sender = item.getSender();
			// The sender is read again for each field. A null sender yields a null url, name and
			// color, all of which are passed on to loadAvatar.
			String avatarUrl = sender != null ? sender.getAvatar() : null;
			
			User sender1 = item.getSender();
			String avatarName = sender1 != null ? sender1.getName() : null;
			
			User sender2 = item.getSender();
			Integer color = sender2 != null ? sender2.getAvatarColor() : null;
			
			ImageLoadersKt.loadAvatar(avatar, avatarUrl, avatarName, color);
			
			User sender3 = item.getSender();
			String name;
			
			// Name fallback: a null sender, a null name or a blank name such as "   " all resolve
			// to the not_applicable string. Any other name, for example "Ops", is shown unchanged.
			if (sender3 != null) {
				name = sender3.getName();
				if (name != null) {
					name = !StringsKt.isBlank(name) ? name : null;
					if (name == null) {
						name = itemView.getContext().getString(R.string.not_applicable);
					}
				} else {
					name = itemView.getContext().getString(R.string.not_applicable);
				}
			} else {
				name = itemView.getContext().getString(R.string.not_applicable);
			}
			
			senderName.setText(name);
		}
		
		// Same null rule as the divider: with no sentAt, the time text is cleared.
		String dateStr = item.getSentAt() != null ? DateFormatter.formatMessageDate(
				itemView.getContext(),
				item.getSentAt()
		) : null;
		dateText.setText(dateStr);
		
		// Reinstalled on every bind. The handler captures the holder, not the message, so the same
		// object serves whichever message is currently bound.
		itemView.setOnLongClickListener(longClickListener);
		// Both flags are needed so a tap can give the row focus in touch mode. Without
		// focusableInTouchMode, the requestFocus done by the click listener below fails while the
		// user is touching the screen.
		itemView.setFocusable(true);
		itemView.setFocusableInTouchMode(true);
		itemView.setOnClickListener(View::requestFocus);
	}
	
	/**
	 * Single-image row: the first attachment is drawn into carouselDecoration inside
	 * contentLayout, and a tap on it is reported with slot 0.
	 */
	public static final class SingleImageViewHolder extends MessageViewHolder {
		@NonNull
		public final ProfileItemBinding binding;
		
		public SingleImageViewHolder(
				@NonNull ProfileItemBinding binding,
				@Nullable String str,
				@NonNull MessageActionListener listener
		) {
			super(binding.rootView, str, listener);
			this.binding = binding;
		}
		
		@Override
		public final void bind(@NonNull Message item) {
			Intrinsics.checkNotNullParameter(item, "item");
			super.bind(item);
			
			Attachment attachment;
			// A null content, a null list and an empty list each leave attachment null, and the
			// image then falls back to the placeholder.
			Content content = item.getContent();
			
			attachment = null;
			if (content != null) {
				List<Attachment> attachments = content.getAttachments();
				if (attachments != null) {
					attachment = CollectionsKt.firstOrNull(attachments);
				}
			}
			
			ProfileItemBinding binding = this.binding;
			ConstraintLayout messageContainer = binding.contentLayout;
			Intrinsics.checkNotNullExpressionValue(messageContainer, "binding.messageContainer");
			// Clipping is applied on every bind with the 4.0f radius argument, so the picture's
			// corners follow the rounded container.
			ViewExtensions.clipToRoundedOutline(messageContainer, 4.0f);
			
			ImageView image = binding.carouselDecoration;
			Intrinsics.checkNotNullExpressionValue(image, "binding.ivImage");
			
			// A null uri is passed through to loadImage together with ic_image_placeholder. The
			// two trailing false flags are the same for every image slot in these holders.
			ImageLoadersKt.loadImage(
					image,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image, "binding.ivImage");
			// A new listener object is set on each bind. It looks up the action listener at tap
			// time, so a collected listener drops the tap.
			ViewExtensions.setOnDebouncedClickListener(image, new ImageClickListener());
			
			// Background and tint are reapplied on every bind, so the container always carries
			// item_message_background tinted with message_01.
			binding.contentLayout.setBackgroundResource(R.drawable.item_message_background);
			binding.contentLayout.setBackgroundTintList(
					ColorStateList.valueOf(
							ContextCompat.getColor(itemView.getContext(), R.color.message_01)
					)
			);
			// Giving the image a click listener makes it consume touches, so the row's long-click
			// handler is attached to the image as well, or a long press on the picture would never
			// reach it.
			image.setOnLongClickListener(longClickListener);
		}
		/**
		 * A Kotlin Function1 written as a class. super(1) declares arity one, invoke receives the
		 * tapped View, and it returns Unit.INSTANCE as the Kotlin function type requires.
		 */
		private final class ImageClickListener extends Lambda implements Function1 {
			
			public ImageClickListener() {
				super(1);
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				final SingleImageViewHolder holder = SingleImageViewHolder.this;
				MessageActionListener listener = holder.listenerRef.get();
				
				// The attachment is not checked here, so a tap reaches the listener even when the
				// placeholder is showing. The slot index is always 0. The position is read at tap
				// time, and RecyclerView gives NO_POSITION (-1) for a holder being removed; that
				// value is forwarded unchanged.
				if (listener != null) listener.onItemRemoved(holder.getBindingAdapterPosition(), 0);
				return Unit.INSTANCE;
			}
		}
	}
	
	/**
	 * Two-slot grid: attachment 0 goes into ivImage1 and attachment 1 into ivImage2, each with its
	 * own tap listener carrying its slot index.
	 */
	public static final class TwoImagesViewHolder extends MessageViewHolder {
		@NonNull
		public final ChatItemBinding binding;
		
		public TwoImagesViewHolder(
				@NonNull ChatItemBinding binding,
				@Nullable String str,
				@NonNull MessageActionListener listener
		) {
			super(binding.root, str, listener);
			this.binding = binding;
		}
		
		@Override
		public final void bind(@NonNull Message item) {
			Intrinsics.checkNotNullParameter(item, "item");
			super.bind(item);
			
			// attachment is reused across slots. It is first set from firstOrNull and then
			// overwritten with the second element before image2 is bound, so each tap listener
			// must capture its value when it is constructed, which both do.
			Attachment attachment;
			Content content = item.getContent();
			
			attachment = null;
			if (content != null) {
				List<Attachment> attachments = content.getAttachments();
				if (attachments != null) {
					attachment = CollectionsKt.firstOrNull(attachments);
				}
			}
			
			ChatItemBinding binding = this.binding;
			ConstraintLayout messageContainer = (ConstraintLayout) binding.messageContainer;
			Intrinsics.checkNotNullExpressionValue(messageContainer, "binding.messageContainer");
			ViewExtensions.clipToRoundedOutline(messageContainer, 4.0f);
			
			ImageView image1 = binding.ivImage1;
			Intrinsics.checkNotNullExpressionValue(image1, "binding.ivImage1");
			
			ImageLoadersKt.loadImage(
					image1,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image1, "binding.ivImage1");
			ViewExtensions.setOnDebouncedClickListener(
					image1,
					new FirstImageClickListener(
							attachment,
							this
					)
			);
			
			Content content1 = item.getContent();
			
			if (content1 != null) {
				List<Attachment> list = content1.getAttachments();
				// The second slot reads index 1 with get. A null content or null list gives null
				// and the placeholder, but a list holding fewer than two entries makes get throw
				// IndexOutOfBoundsException, so this holder expects at least two attachments when
				// the list exists.
				if (list != null) attachment = list.get(1);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image2 = (ImageView) binding.ivImage2;
			Intrinsics.checkNotNullExpressionValue(image2, "binding.ivImage2");
			
			ImageLoadersKt.loadImage(
					image2,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image2, "binding.ivImage2");
			ViewExtensions.setOnDebouncedClickListener(
					image2,
					new SecondImageClickListener(
							attachment,
							this
					)
			);
			
			// The local messageContainer from the binding is styled here. The base class's field
			// of the same name is found separately, by id, in the constructor.
			messageContainer.setBackgroundResource(R.drawable.item_message_background);
			messageContainer.setBackgroundTintList(
					ColorStateList.valueOf(
							ContextCompat.getColor(itemView.getContext(), R.color.message_01)
					)
			);
			
			// Both images forward long presses to the row's shared handler.
			image1.setOnLongClickListener(longClickListener);
			image2.setOnLongClickListener(longClickListener);
		}
		
		/**
		 * Captures its slot's attachment at bind time. A tap on an empty slot (null attachment) is
		 * ignored; otherwise slot 0 and the current adapter position go to onItemRemoved.
		 */
		private final class FirstImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final TwoImagesViewHolder holder;
			
			public FirstImageClickListener(
					@Nullable Attachment attachment,
					@NonNull TwoImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 0);
				}
				return Unit.INSTANCE;
			}
		}
		/**
		 * Same pattern as the first slot, but it reports index 1, so the receiver can tell which
		 * of the two pictures was tapped.
		 */
		private final class SecondImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final TwoImagesViewHolder holder;
			
			public SecondImageClickListener(
					@Nullable Attachment attachment,
					@NonNull TwoImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 1);
				}
				return Unit.INSTANCE;
			}
		}
	}
	
	/**
	 * Three slots filled from attachments 0, 1 and 2 into ivImage1 to ivImage3. Indexes 1 and 2
	 * are read with get, so an existing list must hold at least three entries.
	 */
	public static final class ThreeImagesViewHolder extends MessageViewHolder {
		@NonNull
		public final ItemThreeImagesBinding binding;
		
		public ThreeImagesViewHolder(
				@NonNull ItemThreeImagesBinding binding,
				@Nullable String str,
				@NonNull MessageActionListener listener
		) {
			super(binding.root, str, listener);
			this.binding = binding;
		}
		
		@Override
		public final void bind(@NonNull Message item) {
			Intrinsics.checkNotNullParameter(item, "item");
			super.bind(item);
			
			Attachment attachment;
			Content content = item.getContent();
			
			attachment = null;
			if (content != null) {
				List<Attachment> attachments = content.getAttachments();
				if (attachments != null) {
					attachment = CollectionsKt.firstOrNull(attachments);
				}
			}
			ItemThreeImagesBinding binding = this.binding;
			ConstraintLayout messageContainer = binding.messageContainer;
			Intrinsics.checkNotNullExpressionValue(messageContainer, "binding.messageContainer");
			ViewExtensions.clipToRoundedOutline(messageContainer, 4.0f);
			
			ImageView image1 = binding.ivImage1;
			Intrinsics.checkNotNullExpressionValue(image1, "binding.ivImage1");
			
			ImageLoadersKt.loadImage(
					image1,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image1, "binding.ivImage1");
			ViewExtensions.setOnDebouncedClickListener(
					image1,
					new FirstImageClickListener(
							attachment,
							this
					)
			);
			
			Content content1 = item.getContent();
			
			if (content1 != null) {
				List<Attachment> list = content1.getAttachments();
				if (list != null) attachment = list.get(1);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image2 = binding.ivImage2;
			Intrinsics.checkNotNullExpressionValue(image2, "binding.ivImage2");
			ImageLoadersKt.loadImage(
					image2,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image2, "binding.ivImage2");
			ViewExtensions.setOnDebouncedClickListener(
					image2,
					new SecondImageClickListener(
							attachment,
							this
					)
			);
			
			// The third slot follows the same null handling as the second, with index 2. Each slot
			// reads item.getContent() again rather than reusing the list from the previous slot.
			Content content2 = item.getContent();
			
			if (content2 != null) {
				List<Attachment> list = content2.getAttachments();
				if (list != null) attachment = list.get(2);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image3 = binding.ivImage3;
			Intrinsics.checkNotNullExpressionValue(image3, "binding.ivImage3");
			
			ImageLoadersKt.loadImage(
					image3,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image3, "binding.ivImage3");
			ViewExtensions.setOnDebouncedClickListener(
					image3,
					new ThirdImageClickListener(
							attachment,
							this
					)
			);
			
			// Styling goes through binding.messageContainer, which is the same view the local
			// messageContainer above refers to.
			binding.messageContainer.setBackgroundResource(R.drawable.item_message_background);
			binding.messageContainer.setBackgroundTintList(
					ColorStateList.valueOf(
							ContextCompat.getColor(itemView.getContext(), R.color.message_01)
					)
			);
			
			image1.setOnLongClickListener(longClickListener);
			image2.setOnLongClickListener(longClickListener);
			image3.setOnLongClickListener(longClickListener);
		}
		
		/**
		 * The per-slot listener classes differ only in the index they report, 0, 1 or 2. That
		 * index matches the position in the attachment list of the image that was tapped.
		 */
		private final class FirstImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final ThreeImagesViewHolder holder;
			
			public FirstImageClickListener(
					@Nullable Attachment attachment,
					@NonNull ThreeImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 0);
				}
				return Unit.INSTANCE;
			}
		}
		private final class SecondImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final ThreeImagesViewHolder holder;
			
			public SecondImageClickListener(
					@Nullable Attachment attachment,
					@NonNull ThreeImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 1);
				}
				return Unit.INSTANCE;
			}
		}
		/**
		 * Reports index 2. The captured attachment is checked, so taps on a placeholder do
		 * nothing.
		 */
		private final class ThirdImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final ThreeImagesViewHolder holder;
			
			public ThirdImageClickListener(
					@Nullable Attachment attachment,
					@NonNull ThreeImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 2);
				}
				return Unit.INSTANCE;
			}
		}
	}
	
	/**
	 * Four slots from attachments 0 to 3 into ivImage1 to ivImage4 of an ItemMediaBinding. The
	 * same binding class also backs the five-image and audio holders.
	 */
	public static final class FourImagesViewHolder extends MessageViewHolder {
		@NonNull
		public final ItemMediaBinding binding;
		
		public FourImagesViewHolder(
				@NonNull ItemMediaBinding binding,
				@Nullable String str,
				@NonNull MessageActionListener listener
		) {
			super(binding.root, str, listener);
			this.binding = binding;
		}
		
		@Override
		public final void bind(@NonNull Message item) {
			Intrinsics.checkNotNullParameter(item, "item");
			super.bind(item);
			
			Attachment attachment;
			Content content = item.getContent();
			
			attachment = null;
			if (content != null) {
				List<Attachment> attachments = content.getAttachments();
				if (attachments != null) {
					attachment = CollectionsKt.firstOrNull(attachments);
				}
			}
			
			ItemMediaBinding binding = this.binding;
			ConstraintLayout messageContainer = binding.messageContainer;
			Intrinsics.checkNotNullExpressionValue(messageContainer, "binding.messageContainer");
			ViewExtensions.clipToRoundedOutline(messageContainer, 4.0f);
			
			ImageView image1 = binding.ivImage1;
			Intrinsics.checkNotNullExpressionValue(image1, "binding.ivImage1");
			
			ImageLoadersKt.loadImage(
					image1,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image1, "binding.ivImage1");
			ViewExtensions.setOnDebouncedClickListener(
					image1,
					new FirstImageClickListener(
							attachment,
							this
					)
			);
			
			Content content1 = item.getContent();
			
			if (content1 != null) {
				List<Attachment> list = content1.getAttachments();
				if (list != null) attachment = list.get(1);
				else attachment = null;
			} else {
				attachment = null;
			}
			// The second to fourth slots use get(1) through get(3), so an existing attachment list
			// must hold four entries or get throws IndexOutOfBoundsException.
			ImageView image2 = (ImageView) binding.ivImage2;
			Intrinsics.checkNotNullExpressionValue(image2, "binding.ivImage2");
			ImageLoadersKt.loadImage(
					image2,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image2, "binding.ivImage2");
			ViewExtensions.setOnDebouncedClickListener(
					image2,
					new SecondImageClickListener(
							attachment,
							this
					)
			);
			
			Content content2 = item.getContent();
			
			if (content2 != null) {
				List<Attachment> list = content2.getAttachments();
				if (list != null) attachment = list.get(2);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image3 = (ImageView) binding.ivImage3;
			Intrinsics.checkNotNullExpressionValue(image3, "binding.ivImage3");
			
			ImageLoadersKt.loadImage(
					image3,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image3, "binding.ivImage3");
			ViewExtensions.setOnDebouncedClickListener(
					image3,
					new ThirdImageClickListener(
							attachment,
							this
					)
			);
			
			// Fourth slot, index 3, with the same null handling as the slots before it.
			Content content3 = item.getContent();
			
			if (content3 != null) {
				List<Attachment> list = content3.getAttachments();
				if (list != null) attachment = list.get(3);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image4 = (ImageView) binding.ivImage4;
			Intrinsics.checkNotNullExpressionValue(image4, "binding.ivImage4");
			ImageLoadersKt.loadImage(
					image4,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image4, "binding.ivImage4");
			ViewExtensions.setOnDebouncedClickListener(
					image4,
					new FourthImageClickListener(
							attachment,
							this
					)
			);
			
			binding.messageContainer.setBackgroundResource(R.drawable.item_message_background);
			binding.messageContainer.setBackgroundTintList(
					ColorStateList.valueOf(
							ContextCompat.getColor(itemView.getContext(), R.color.message_01)
					)
			);
			
			// All four images forward long presses to the row's shared handler.
			image1.setOnLongClickListener(longClickListener);
			image2.setOnLongClickListener(longClickListener);
			image3.setOnLongClickListener(longClickListener);
			image4.setOnLongClickListener(longClickListener);
		}
		
		private final class FirstImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FourImagesViewHolder holder;
			
			public FirstImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FourImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 0);
				}
				return Unit.INSTANCE;
			}
		}
		private final class SecondImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FourImagesViewHolder holder;
			
			public SecondImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FourImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 1);
				}
				return Unit.INSTANCE;
			}
		}
		private final class ThirdImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FourImagesViewHolder holder;
			
			public ThirdImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FourImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 2);
				}
				return Unit.INSTANCE;
			}
		}
		/**
		 * Reports index 3. Together with the other three listener classes, this maps each image
		 * view to its place in the attachment list.
		 */
		private final class FourthImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FourImagesViewHolder holder;
			
			public FourthImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FourImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 3);
				}
				return Unit.INSTANCE;
			}
		}
	}
	
	/**
	 * Five slots, attachments 0 to 4 into ivImage1 to ivImage5. Its root is cast to
	 * ConstraintLayout before being handed to the base constructor.
	 */
	public static final class FiveImagesViewHolder extends MessageViewHolder {
		@NonNull
		public final ItemMediaBinding binding;
		
		public FiveImagesViewHolder(
				@NonNull ItemMediaBinding binding,
				@Nullable String str,
				@NonNull MessageActionListener listener
		) {
			// The base constructor takes a ConstraintLayout, so a root of any other type throws
			// ClassCastException here, at construction.
			super((ConstraintLayout) binding.root, str, listener);
			this.binding = binding;
		}
		
		@Override
		public final void bind(@NonNull Message item) {
			Intrinsics.checkNotNullParameter(item, "item");
			super.bind(item);
			
			Attachment attachment;
			Content content = item.getContent();
			
			attachment = null;
			if (content != null) {
				List<Attachment> attachments = content.getAttachments();
				if (attachments != null) {
					attachment = CollectionsKt.firstOrNull(attachments);
				}
			}
			
			ItemMediaBinding binding = this.binding;
			ConstraintLayout messageContainer = (ConstraintLayout) binding.messageContainer;
			Intrinsics.checkNotNullExpressionValue(messageContainer, "binding.messageContainer");
			ViewExtensions.clipToRoundedOutline(messageContainer, 4.0f);
			
			ImageView image1 = binding.ivImage1;
			Intrinsics.checkNotNullExpressionValue(image1, "binding.ivImage1");
			
			ImageLoadersKt.loadImage(
					image1,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image1, "binding.ivImage1");
			ViewExtensions.setOnDebouncedClickListener(
					image1,
					new FirstImageClickListener(
							attachment,
							this
					)
			);
			
			Content content1 = item.getContent();
			
			if (content1 != null) {
				List<Attachment> list = content1.getAttachments();
				if (list != null) attachment = list.get(1);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image2 = (ImageView) binding.ivImage2;
			Intrinsics.checkNotNullExpressionValue(image2, "binding.ivImage2");
			ImageLoadersKt.loadImage(
					image2,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image2, "binding.ivImage2");
			ViewExtensions.setOnDebouncedClickListener(
					image2,
					new SecondImageClickListener(
							attachment,
							this
					)
			);
			
			Content content2 = item.getContent();
			
			if (content2 != null) {
				List<Attachment> list = content2.getAttachments();
				if (list != null) attachment = list.get(2);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image3 = (ImageView) binding.ivImage3;
			Intrinsics.checkNotNullExpressionValue(image3, "binding.ivImage3");
			
			ImageLoadersKt.loadImage(
					image3,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image3, "binding.ivImage3");
			ViewExtensions.setOnDebouncedClickListener(
					image3,
					new ThirdImageClickListener(
							attachment,
							this
					)
			);
			Content content3 = item.getContent();
			
			if (content3 != null) {
				List<Attachment> list = content3.getAttachments();
				if (list != null) attachment = list.get(3);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image4 = (ImageView) binding.ivImage4;
			Intrinsics.checkNotNullExpressionValue(image4, "binding.ivImage4");
			ImageLoadersKt.loadImage(
					image4,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image4, "binding.ivImage4");
			ViewExtensions.setOnDebouncedClickListener(
					image4,
					new FourthImageClickListener(
							attachment,
							this
					)
			);
			
			// The fifth slot reads index 4, so an existing list needs five entries. A null content
			// or null list again gives the placeholder.
			Content content4 = item.getContent();
			
			if (content4 != null) {
				List<Attachment> list = content4.getAttachments();
				if (list != null) attachment = list.get(4);
				else attachment = null;
			} else {
				attachment = null;
			}
			ImageView image5 = (ImageView) binding.ivImage5;
			Intrinsics.checkNotNullExpressionValue(image5, "binding.ivImage5");
			ImageLoadersKt.loadImage(
					image5,
					attachment != null ? attachment.getUri() : null,
					R.drawable.ic_image_placeholder,
					false,
					false);
			
			Intrinsics.checkNotNullExpressionValue(image5, "binding.ivImage5");
			ViewExtensions.setOnDebouncedClickListener(
					image5,
					new FifthImageClickListener(
							attachment,
							this
					)
			);
			
			// Styling uses the local container variable, which refers to binding.messageContainer.
			messageContainer.setBackgroundResource(R.drawable.item_message_background);
			messageContainer.setBackgroundTintList(
					ColorStateList.valueOf(
							ContextCompat.getColor(itemView.getContext(), R.color.message_01)
					)
			);
			
			// All five images forward long presses to the row's shared handler.
			image1.setOnLongClickListener(longClickListener);
			image2.setOnLongClickListener(longClickListener);
			image3.setOnLongClickListener(longClickListener);
			image4.setOnLongClickListener(longClickListener);
			image5.setOnLongClickListener(longClickListener);
		}
		
		private final class FirstImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FiveImagesViewHolder holder;
			
			public FirstImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FiveImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 0);
				}
				return Unit.INSTANCE;
			}
		}
		private final class SecondImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FiveImagesViewHolder holder;
			
			public SecondImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FiveImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 1);
				}
				return Unit.INSTANCE;
			}
		}
		private final class ThirdImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FiveImagesViewHolder holder;
			
			public ThirdImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FiveImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 2);
				}
				return Unit.INSTANCE;
			}
		}
		private final class FourthImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FiveImagesViewHolder holder;
			
			public FourthImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FiveImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 3);
				}
				return Unit.INSTANCE;
			}
		}
		/**
		 * Reports index 4, the last slot. Like the others, it fires only when its captured
		 * attachment is non-null and the listener is still reachable.
		 */
		private final class FifthImageClickListener extends Lambda implements Function1 {
			@Nullable
			private final Attachment attachment;
			@NonNull
			private final FiveImagesViewHolder holder;
			
			public FifthImageClickListener(
					@Nullable Attachment attachment,
					@NonNull FiveImagesViewHolder holder
			) {
				super(1);
				this.attachment = attachment;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				if (attachment != null) {
					MessageActionListener listener = holder.listenerRef.get();
					if (listener != null)
						listener.onItemRemoved(holder.getBindingAdapterPosition(), 4);
				}
				return Unit.INSTANCE;
			}
		}
	}
	
	/**
	 * Contact row: shows the message's text content in titleView. No attachments are read, and no
	 * tap listener of its own is added.
	 */
	public static final class ContactViewHolder extends MessageViewHolder {
		@NonNull
		public final ContactRowBinding binding;
		
		public ContactViewHolder(
				@NonNull ContactRowBinding binding,
				@Nullable String str,
				@NonNull MessageActionListener listener
		) {
			super(binding.rootView, str, listener);
			this.binding = binding;
		}
		
		@Override
		public final void bind(@NonNull Message item) {
			Intrinsics.checkNotNullParameter(item, "item");
			super.bind(item);
			
			ContactRowBinding binding = this.binding;
			TextView tvName = binding.titleView;
			// Set fresh on every bind with the value 1 and this holder. A view holds a single
			// focus-change listener, so this replaces the one set by the previous bind.
			tvName.setOnFocusChangeListener(
					new FocusChangeListener(
							1,
							this
					)
			);
			// Style 0 is Typeface.NORMAL on the default typeface. Together with the color reset
			// below, this puts back plain styling on a recycled row.
			tvName.setTypeface(null, 0);
			CommonExtensionsKt.setTextColorRes(tvName, R.color.text_01);
			Content content = item.getContent();
			
			// A null content or null text clears the title.
			tvName.setText(content != null ? content.getText() : null);
			
			binding.contentLayout.setBackgroundResource(R.drawable.item_message_background);
			
			binding.contentLayout.setBackgroundTintList(
					ColorStateList.valueOf(
							ContextCompat.getColor(itemView.getContext(), R.color.message_01)
					)
			);
		}
	}
	
	/**
	 * Adds no views of its own, so bind is the base one. The root must still contain every id the
	 * base constructor requires.
	 */
	public static final class PlaceholderViewHolder extends MessageViewHolder {
		
		public PlaceholderViewHolder(
				@NonNull SimpleRootBinding binding,
				@Nullable String str
		) {
			// Passing null means listenerRef never yields a listener, so any tap callback that
			// reads it finds null.
			super(binding.rootView, str, null);
		}
	}
	
	/**
	 * File row: shows the first attachment's name and formatted size, and forwards a tap on the
	 * whole row with its URL and name.
	 */
	public static final class FileViewHolder extends MessageViewHolder {
		@NonNull
		public final FileItemBinding binding;
		
		public FileViewHolder(
				@NonNull FileItemBinding binding,
				@Nullable String str,
				@NonNull MessageActionListener listener
		) {
			super(binding.root, str, listener);
			this.binding = binding;
		}
		
		@Override
		public final void bind(@NonNull Message item) {
			Intrinsics.checkNotNullParameter(item, "item");
			super.bind(item);
			
			FileItemBinding binding = this.binding;
			TextView tvFileName = binding.fileName;
			tvFileName.setTypeface(null, 0);
			CommonExtensionsKt.setTextColorRes(tvFileName, R.color.text_01);
			Content content = item.getContent();
			String fileName;
			
			if (content != null) {
				List<Attachment> attacheds = content.getAttachments();
				if (attacheds != null) {
					Attachment attachment = CollectionsKt.firstOrNull(attacheds);
					if (attachment != null) fileName = attachment.getName();
					else fileName = null;
				} else {
					fileName = null;
				}
			} else {
				fileName = null;
			}
			// A missing name becomes the empty string, while a missing size below is passed as
			// null. Both end up as blank text.
			if (fileName == null) {
				fileName = "";
			}
			tvFileName.setText(fileName);
			
			TextView tvFileSize = binding.fileSize;
			tvFileSize.setTypeface(null, 0);
			CommonExtensionsKt.setTextColorRes(tvFileSize, R.color.text_01);
			Content content1 = item.getContent();
			String fileSpam;
			
			if (content1 != null) {
				List<Attachment> attacheds = content1.getAttachments();
				if (attacheds != null) {
					Attachment attachment = CollectionsKt.firstOrNull(attacheds);
					// The size text comes from the attachment itself, given the row's Context. No
					// content, no list, or an empty list all leave it null.
					if (attachment != null) fileSpam = attachment.formattedFileSize(
							itemView.getContext()
					);
					else fileSpam = null;
				} else {
					fileSpam = null;
				}
			} else {
				fileSpam = null;
			}
			tvFileSize.setText(fileSpam);
			
			// The tap handler goes on the whole row, which super.bind had already given a
			// focus-requesting click listener during this same bind.
			View itemView = this.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
			ViewExtensions.setOnDebouncedClickListener(
					itemView,
					new FileClickListener(
							item,
							this
					)
			);
			
			binding.messageContainer.setBackgroundResource(R.drawable.item_message_background);
			binding.messageContainer.setBackgroundTintList(
					ColorStateList.valueOf(
							ContextCompat.getColor(itemView.getContext(), R.color.message_01)
					)
			);
		}
		
		/**
		 * Holds the message from this bind and reads its attachment list again at tap time. It
		 * fires only when content, list and first attachment all exist and the listener is alive,
		 * and then sends the position, URL and name to onTextCopied.
		 */
		private final class FileClickListener extends Lambda implements Function1 {
			@NonNull
			private final Message message;
			@NonNull
			private final FileViewHolder holder;
			
			public FileClickListener(
					@NonNull Message message,
					@NonNull FileViewHolder holder
			) {
				super(1);
				this.message = message;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				
				Content content1 = message.getContent();
				if (content1 != null) {
					List<Attachment> attacheds = content1.getAttachments();
					if (attacheds != null) {
						Attachment attachment = CollectionsKt.firstOrNull(attacheds);
						if (attachment != null) {
							MessageActionListener listener = holder.listenerRef.get();
							if (listener != null) {
								// Read at tap time, so the value reflects moves made since bind.
								// It can be NO_POSITION (-1) while the row is being removed.
								int position = holder.getBindingAdapterPosition();
								String url = attachment.getUrl();
								listener.onTextCopied(position, url, attachment.getName());
							}
						}
					}
				}
				return Unit.INSTANCE;
			}
		}
	}
	
	/**
	 * This row is an audio message player. It binds from the message on each bind and is updated
	 * while playing through onProgressChanged.
	 */
	public static final class AudioViewHolder extends MessageViewHolder implements ProgressListener {
		/**
		 * Audio row views: ivImage1 serves as the loading indicator, btnPlayAudio as play and
		 * pause, and seekBar and tvDuration as the timeline.
		 */
		@NonNull
		public final ItemMediaBinding binding;
		
		public AudioViewHolder(
				@NonNull ItemMediaBinding binding,
				@Nullable String str,
				@NonNull MessageActionListener listener
		) {
			super(binding.root, str, listener);
			this.binding = binding;
		}
		
		@Override
		public final void bind(@NonNull Message item) {
			Intrinsics.checkNotNullParameter(item, "item");
			super.bind(item);
			
			Attachment attachment;
			ItemMediaBinding binding = this.binding;
			ImageView pbAudio = binding.ivImage1;
			Context context = itemView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
			
			// A new progress drawable built from 2.0f, btn_link and 8.0f is set on ivImage1 on
			// every bind, so the loading indicator never carries over from another message.
			pbAudio.setImageDrawable(
					ImageLoadersKt.createProgressDrawable(
							context,
							2.0f,
							R.color.btn_link,
							8.0f
					)
			);
			
			MaterialButton btnPlayAudio = (MaterialButton) binding.btnPlayAudio;
			Intrinsics.checkNotNullExpressionValue(btnPlayAudio, "btnPlayAudio");
			ViewExtensions.postRequestFocus(btnPlayAudio);
			
			// The icon follows the message's isPlaying flag, so a rebind during playback shows
			// pause.
			btnPlayAudio.setIconResource(
					item.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play
			);
			
			SeekBar seekBar = (SeekBar) binding.seekBar;
			// Progress is in milliseconds, matching the max set below. At this point the seek
			// listener from the previous bind is still attached, but it receives fromUser false,
			// so this call is not reported.
			seekBar.setProgress(item.getProgress());
			
			TextView tvDuration = (TextView) binding.tvDuration;
			
			String duration = null;
			// Elapsed time is shown once progress has moved off 0 and -1. For example, 75000
			// becomes 75 seconds and is formatted as 01:15. At 0 or -1 the attachment's
			// audioDuration text is shown instead, and with no first attachment duration stays
			// null, which clears the text.
			if (item.getProgress() != 0 && item.getProgress() != -1) {
				duration = DateUtils.formatElapsedTime(item.getProgress() / 1000);
			} else {
				Content content = item.getContent();
				
				if (content != null) {
					List<Attachment> attachments = content.getAttachments();
					
					if (attachments != null) {
						attachment = CollectionsKt.firstOrNull(attachments);
						
						if (attachment != null) duration = attachment.audioDuration();
					}
				}
			}
			tvDuration.setText(duration);
			Content content = item.getContent();
			
			Integer duration2 = null;
			if (content != null) {
				List<Attachment> attacheds = content.getAttachments();
				if (attacheds != null) {
					attachment = CollectionsKt.firstOrNull(attacheds);
					// The attachment duration is taken as seconds and scaled to milliseconds to
					// match progress, so 90 gives a seek bar max of 90000.
					if (attachment != null) duration2 = attachment.getDuration() * 1000;
				}
			}
			// When there is no first attachment, duration2 stays null and goes through unboxOrZero
			// before reaching setMax.
			seekBar.setMax(CommonExtensionsKt.unboxOrZero(duration2));
			// Holds the first attachment's processed flag. It stays false when content, list or
			// attachment is missing, which puts the row into its loading state.
			boolean boo = false;
			Content content1 = item.getContent();
			if (content1 != null) {
				List<Attachment> attacheds = content1.getAttachments();
				if (attacheds != null) {
					attachment = CollectionsKt.firstOrNull(attacheds);
					if (attachment != null) boo = attachment.getProcessed();
				}
			}
			
			// Processed audio hides the indicator with GONE, shows the button and enables seeking.
			// Otherwise the button becomes INVISIBLE, keeping its layout space so the row does not
			// shift, the indicator shows, and seeking is disabled.
			if (boo) {
				ImageView pbAudio1 = binding.ivImage1;
				Intrinsics.checkNotNullExpressionValue(pbAudio1, "pbAudio");
				pbAudio1.setVisibility(View.GONE);
				
				MaterialButton btnPlayAudio2 = (MaterialButton) binding.btnPlayAudio;
				Intrinsics.checkNotNullExpressionValue(btnPlayAudio2, "btnPlayAudio");
				btnPlayAudio2.setVisibility(View.VISIBLE);
				
				seekBar.setEnabled(true);
			} else {
				MaterialButton btnPlayAudio3 = (MaterialButton) binding.btnPlayAudio;
				Intrinsics.checkNotNullExpressionValue(btnPlayAudio3, "btnPlayAudio");
				btnPlayAudio3.setVisibility(View.INVISIBLE);
				
				ImageView pbAudio3 = binding.ivImage1;
				Intrinsics.checkNotNullExpressionValue(pbAudio3, "pbAudio");
				pbAudio3.setVisibility(View.VISIBLE);
				
				seekBar.setEnabled(false);
			}
			
			MaterialButton btnPlayAudio4 = (MaterialButton) binding.btnPlayAudio;
			Intrinsics.checkNotNullExpressionValue(btnPlayAudio4, "btnPlayAudio");
			// Replaced on every bind with a listener that holds this bind's message, so a tap
			// reads the current item's attachment.
			ViewExtensions.setOnDebouncedClickListener(
					btnPlayAudio4,
					new AudioPlayClickListener(
							item,
							this
					)
			);
			
			// A new seek listener replaces the previous one on every bind. It captures the holder
			// rather than the message.
			seekBar.setOnSeekBarChangeListener(new SeekBarAdapter() {
				@Override
				public final void onProgressChanged(
						@Nullable SeekBar seekBar,
						int progress,
						boolean fromUser
				) {
					// Only drags by the user are forwarded. Bind and onProgressChanged call
					// setProgress themselves, and without this check those calls would be reported
					// back to the listener as seeks.
					if (fromUser) {
						AudioViewHolder holder = AudioViewHolder.this;
						MessageActionListener listener = holder.listenerRef.get();
						
						// The dragged value, in the seek bar's millisecond units, goes to
						// onItemInserted along with the row's current adapter position.
						if (listener != null) listener.onItemInserted(
								holder.getBindingAdapterPosition(),
								progress
						);
					}
				}
			});
		}
		
		/**
		 * Called from outside with a PlaybackProgress to repaint the row during playback. It
		 * changes only views, not the Message, so the next bind repaints from the message's own
		 * isPlaying and progress.
		 */
		@Override
		public final void onProgressChanged(PlaybackProgress progressState) {
			ItemMediaBinding binding = this.binding;
			MaterialButton btnPlayAudio = (MaterialButton) binding.btnPlayAudio;
			Intrinsics.checkNotNullExpressionValue(btnPlayAudio, "btnPlayAudio");
			
			boolean isPlayPrepared = progressState.isPlayPreparing;
			
			// While preparing, the button turns INVISIBLE and the indicator VISIBLE. Once
			// preparation ends, the indicator goes GONE and the button returns.
			btnPlayAudio.setVisibility(isPlayPrepared ? View.INVISIBLE : View.VISIBLE);
			
			ImageView pbAudio = binding.ivImage1;
			Intrinsics.checkNotNullExpressionValue(pbAudio, "pbAudio");
			
			pbAudio.setVisibility(isPlayPrepared ? View.VISIBLE : View.GONE);
			
			SeekBar seekBar = (SeekBar) binding.seekBar;
			int progress = progressState.progress;
			// Set programmatically, so the seek listener sees fromUser false and does not report
			// the value back as a user seek.
			seekBar.setProgress(progress);
			
			MaterialButton btnPlayAudio2 = (MaterialButton) binding.btnPlayAudio;
			btnPlayAudio2.setIconResource(
					progressState.isPlaying
							? R.drawable.ic_pause
							: R.drawable.ic_play
			);
			
			TextView tvDuration = (TextView) binding.tvDuration;
			
			// Elapsed time is progress in milliseconds divided by 1000. At 0 or -1, totalDuration
			// is passed straight to formatElapsedTime and so is read as seconds: progress 0 with
			// totalDuration 125 shows 02:05.
			String duration =
					progress != 0 &&
							progress != -1
							? DateUtils.formatElapsedTime(progress / 1000)
							: DateUtils.formatElapsedTime(progressState.totalDuration);
			
			tvDuration.setText(duration);
		}
		
		/**
		 * On tap, and only when the message has a first attachment and the listener is alive,
		 * sends the row position, the seek bar's progress at that moment (including any drag) and
		 * the attachment URL to onItemUpdated.
		 */
		private final class AudioPlayClickListener extends Lambda implements Function1 {
			@NonNull
			private final Message message;
			@NonNull
			private final AudioViewHolder holder;
			
			public AudioPlayClickListener(
					@NonNull Message message,
					@NonNull AudioViewHolder holder
			) {
				super(1);
				this.message = message;
				this.holder = holder;
			}
			
			@Override
			public final Object invoke(Object arg0) {
				Intrinsics.checkNotNullParameter((View) arg0, "it");
				
				Content content = message.getContent();
				if (content != null) {
					List<Attachment> attacheds = content.getAttachments();
					
					if (attacheds != null) {
						Attachment attachment = CollectionsKt.firstOrNull(attacheds);
						if (attachment != null) {
							MessageActionListener listener = holder.listenerRef.get();
							
							if (listener != null) {
								listener.onItemUpdated(
										holder.getBindingAdapterPosition(),
										((SeekBar) holder.binding.seekBar).getProgress(),
										attachment.getUrl()
								);
							}
						}
					}
				}
				return Unit.INSTANCE;
			}
		}
	}
	
	/**
	 * Binds only the shared parts, like the placeholder holder, but its root comes from a
	 * ContactRowBinding, which must therefore hold every id the base constructor looks up.
	 */
	public static final class EmptyViewHolder extends MessageViewHolder {
		
		public EmptyViewHolder(@NonNull ContactRowBinding binding, @Nullable String str) {
			// A null listener here means listenerRef never yields one, so any callback that reads
			// it delivers nothing.
			super(binding.rootView, str, null);
		}
	}
}
