package app.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.BaseListAdapter;
import app.types.MessageViewTypes;
import app.ui.base.BaseViewHolder;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.ContactRowBinding;
import app.ui.binding.DateCheckBinding;
import app.ui.binding.DateDividerBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.EventItemBinding;
import app.ui.binding.ItemFileBinding;
import app.ui.binding.ItemMediaBinding;
import app.ui.binding.ItemThreeImagesBinding;
import app.ui.binding.MessageBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.PdfMessageBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.ProfileItemBinding;
import app.ui.binding.SimpleRootBinding;
import app.ui.include.NewsFilterRadioButtonBinding;
import app.util.ViewTypeHelper;
import com.google.android.material.button.MaterialButton;
import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

public final class MessageAdapter
        extends BaseListAdapter<Message, BaseViewHolder<Message>>
        implements MessageActionListener {

    public final String currentUserId;
    public String chatType;
    public final WeakReference<ChatListener> listenerRef;

    public String draft;
    public boolean isEditing;

    public MessageAdapter(String currentUserId, @NonNull ChatListener listener) {
        // The base list starts empty and is filled through updateMessages.
        super(0);
        this.currentUserId = currentUserId;
        // Every new adapter starts in "individual" mode. chatType is handed to the holders for
        // other users' messages when they are created.
        this.chatType = "individual";
        // The adapter keeps only a weak reference, so it never keeps the listener alive. Every
        // callback below checks for null before using it.
        this.listenerRef = new WeakReference<>(listener);
        this.draft = "";
    }

    @Override
    public void updateMessages(@NonNull List<Message> newItems, DiffUtil.Callback callback) {

        // This wraps the base diff with a message-specific callback. The old side is read from the
        // adapter's current items, and the new side from newItems.
        super.updateMessages(newItems, new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Message oldItem = items.get(oldItemPosition);
                Message newItem = newItems.get(newItemPosition);
                // Rows are matched by id alone. Two messages that both have a null id count as the
                // same item, because areEqual treats null and null as equal.
                return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Message oldItem = items.get(oldItemPosition);
                Message newItem = newItems.get(newItemPosition);
                User sender = oldItem.getSender();

                // The branch is chosen by the old item's sender only. Own messages also compare
                // read, delivered and sent state, so status changes redraw the row. Messages from
                // others ignore those fields, and a change there alone never triggers a rebind.
                if (Intrinsics.areEqual(sender != null ? sender.getId() : null, currentUserId)) {
                    if (!Intrinsics.areEqual(oldItem.getId(), newItem.getId())) {
                        return false;
                    }
                    Content oldContent = oldItem.getContent();
                    Content newContent = newItem.getContent();
                    // A null content and a content with null text both compare as null text.
                    // Moving between those two states is therefore not seen as a change.
                    if (!Intrinsics.areEqual(oldContent != null ? oldContent.getText() : null,
                            newContent != null ? newContent.getText() : null)) {
                        return false;
                    }
                    if (oldItem.isDeleted() != newItem.isDeleted()) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(oldItem.isReadByParticipants(), newItem.isReadByParticipants())) {
                        return false;
                    }
                    if (oldItem.isDelivered() != newItem.isDelivered()) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(oldItem.isSent(), newItem.isSent())) {
                        return false;
                    }

                    // Only the first attachment's processed flag is compared. A change to any
                    // later attachment, or a change in the attachment count, does not by itself
                    // mark the row as changed. A missing content, a missing list or an empty list
                    // all give null, and two nulls count as equal.
                    Boolean oldFirstProcessed = null;
                    Content oldAttachmentContent = oldItem.getContent();
                    List<Attachment> oldAttachments = oldAttachmentContent != null ? oldAttachmentContent.getAttachments() : null;
                    if (oldAttachments != null) {
                        Attachment oldFirst = CollectionsKt.firstOrNull(oldAttachments);
                        if (oldFirst != null) {
                            oldFirstProcessed = oldFirst.getProcessed();
                        }
                    }

                    Boolean newFirstProcessed = null;
                    Content newAttachmentContent = newItem.getContent();
                    List<Attachment> newAttachments = newAttachmentContent != null ? newAttachmentContent.getAttachments() : null;
                    if (newAttachments != null) {
                        Attachment newFirst = CollectionsKt.firstOrNull(newAttachments);
                        if (newFirst != null) {
                            newFirstProcessed = newFirst.getProcessed();
                        }
                    }
                    if (!Intrinsics.areEqual(oldFirstProcessed, newFirstProcessed)) {
                        return false;
                    }

                } else {
                    if (!Intrinsics.areEqual(oldItem.getId(), newItem.getId())) {
                        return false;
                    }
                    Content oldContent = oldItem.getContent();
                    Content newContent = newItem.getContent();
                    if (!Intrinsics.areEqual(oldContent != null ? oldContent.getText() : null,
                            newContent != null ? newContent.getText() : null)) {
                        return false;
                    }
                    if (oldItem.isDeleted() != newItem.isDeleted()) {
                        return false;
                    }

                    Boolean oldFirstProcessed = null;
                    Content oldAttachmentContent = oldItem.getContent();
                    List<Attachment> oldAttachments = oldAttachmentContent != null ? oldAttachmentContent.getAttachments() : null;
                    if (oldAttachments != null) {
                        Attachment oldFirst = CollectionsKt.firstOrNull(oldAttachments);
                        if (oldFirst != null) {
                            oldFirstProcessed = oldFirst.getProcessed();
                        }
                    }

                    Boolean newFirstProcessed = null;
                    Content newAttachmentContent = newItem.getContent();
                    List<Attachment> newAttachments = newAttachmentContent != null ? newAttachmentContent.getAttachments() : null;
                    if (newAttachments != null) {
                        Attachment newFirst = CollectionsKt.firstOrNull(newAttachments);
                        if (newFirst != null) {
                            newFirstProcessed = newFirst.getProcessed();
                        }
                    }
                    if (!Intrinsics.areEqual(oldFirstProcessed, newFirstProcessed)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onItemChanged(int position, int progress) {
        // -1 is RecyclerView.NO_POSITION, which a holder reports when it is no longer bound. Such
        // events are dropped.
        if (position != -1) {
            Message message = getItem(position);
            // The progress is stored on the message itself before the listener is told, so a later
            // rebind of this row shows the same value.
            message.setProgress(progress);
            // The listener is held weakly. Once it has been collected, the event is dropped
            // silently.
            ChatListener listener = listenerRef.get();
            if (listener != null) {
                listener.onSeek(position, progress);
            }
        }
    }

    @Override
    public void onItemMoved(int position, int completed, @NonNull String fileUri) {
        if (position != -1) {
            Message message = getItem(position);
            ChatListener listener = listenerRef.get();
            if (listener != null) {
                listener.onPlayClicked(position, completed, fileUri);
            }
        }

    }

    @Override
    public void onItemLongClick(int position, @NonNull ViewGroup view) {
        if (position != -1) {
            Message message = getItem(position);
            ChatListener listener = listenerRef.get();
            if (listener != null) {
                // The long press hands the listener both the message and the pressed view, so the
                // listener can anchor its UI to the row.
                listener.onMessageLongClicked(message, view);
            }
        }
    }

    @Override
    public void onTextCopied(int position, @NonNull String fileUri, @NonNull String fileName) {
        if (position != -1) {
            Message message = getItem(position);
            ChatListener listener = listenerRef.get();
            if (listener != null) {
                // The copied-text event is passed on as a link click, carrying the uri and the
                // name.
                listener.onFileSelected(fileUri, fileName);
            }
        }
    }

    @Override
    public void onItemRemoved(int position, int duration) {
        if (position != -1) {
            Message message = getItem(position);
            ChatListener listener = listenerRef.get();
            if (listener != null) {
                // The removal event is passed on as a message action, carrying the message and the
                // duration.
                listener.onAttachmentClicked(message, duration);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getItem(position);
        // ids 1..21 pick the layout created in onCreateViewHolder
        int viewType;
        // System messages are classified first, whatever their sender, deleted flag or type.
        if (message.isSystem()) {
            viewType = 21;

        } else if (Intrinsics.areEqual(message.getSender() != null ? message.getSender().getId() : null, currentUserId)) {
            // Deleted is checked before type, so a deleted media, file or voice message uses the
            // deleted layout.
            if (message.isDeleted()) {
                viewType = 2;

            } else if (Intrinsics.areEqual(message.getType(), "media")) {
                Content content = message.getContent();
                // A null content or a null attachment list counts as 0 attachments. Counts 1 to 5
                // each get their own grid. For example, 3 attachments give 5 here and 15 for
                // another user's message. A count of 0 or more than 5 falls through to the same
                // layout as an unknown type.
                int media = content != null && content.getAttachments() != null ? content.getAttachments().size() : 0;
                if (media == 1) {
                    viewType = 3;

                } else if (media == 2) {
                    viewType = 4;

                } else if (media == 3) {
                    viewType = 5;

                } else if (media == 4) {
                    viewType = 6;

                } else if (media == 5) {
                    viewType = 7;

                } else {
                    viewType = 9;
                }

            } else if (Intrinsics.areEqual(message.getType(), "file")) {
                viewType = 8;

            } else if (Intrinsics.areEqual(message.getType(), "text")) {
                viewType = 1;

            } else if (Intrinsics.areEqual(message.getType(), "voice")) {
                viewType = 11;

            } else {
                viewType = 9;
            }
        } else {
            if (message.isDeleted()) {
                viewType = 12;

            } else if (Intrinsics.areEqual(message.getType(), "media")) {
                Content content = message.getContent();
                int media = content != null && content.getAttachments() != null ? content.getAttachments().size() : 0;
                if (media == 1) {
                    viewType = 13;

                } else if (media == 2) {
                    viewType = 14;

                } else if (media == 3) {
                    viewType = 15;

                } else if (media == 4) {
                    viewType = 16;

                } else if (media == 5) {
                    viewType = 17;

                } else {
                    viewType = 20;
                }

            } else if (Intrinsics.areEqual(message.getType(), "file")) {
                viewType = 18;

            } else if (Intrinsics.areEqual(message.getType(), "text")) {
                viewType = 10;

            } else if (Intrinsics.areEqual(message.getType(), "voice")) {
                viewType = 19;

            } else {
                viewType = 20;
            }
        }
        // Every number chosen here must have a matching layout case in onCreateViewHolder after
        // both sides go through ViewTypeHelper.toViewType.
        return ViewTypeHelper.toViewType(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Message> holder, int position, @NonNull List<Object> payloads) {
        // -1 is RecyclerView.NO_POSITION. Binding is skipped for it, because getItem would fail on
        // that index.
        Integer pos = position != -1 ? position : null;
        if (pos == null) return;
        // An empty payload list means a full bind, which goes through the two-argument overload
        // and recomputes the date divider. A partial bind passes the payloads on to the holder and
        // leaves the divider as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindWithPayloads(getItem(pos), payloads);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Message> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType must be an ordinal of MessageViewTypes, or the array lookup throws. The value
        // after mapping must be 0..20 to reach a case below.
        int layoutType = ViewTypeHelper.toViewType(MessageViewTypes.values()[viewType]);

        // each case inflates one layout and reports the first missing child view
        BaseViewHolder<Message> holder;
        // Each case checks its required children in a fixed order. viewId always holds the id that
        // was tried last, so the exception after a failed chain names the first child that was
        // missing.
        switch (layoutType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.ivCheckMark;
                    ImageView ivCheckMark = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (ivCheckMark != null) {
                        viewId = R.id.ivWarning;
                        ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                        if (ivWarning != null) {
                            viewId = R.id.messageContainer;
                            ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                            if (messageContainer != null) {
                                viewId = R.id.tvDate;
                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (tvDate != null) {
                                    viewId = R.id.tvMessage;
                                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (tvMessage != null) {
                                        MessageBinding itemMyMessageBinding = new MessageBinding((ConstraintLayout) view,
                                                ivCheckMark, ivWarning, messageContainer, tvMessage, 0);
                                        holder = new MessageViewHolder2.TextViewHolder(itemMyMessageBinding, MessageAdapter.this);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_deleted, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.ivWarning;
                    ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (ivWarning != null) {
                        viewId = R.id.messageContainer;
                        ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                        if (messageContainer != null) {
                            viewId = R.id.tvDate;
                            TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (tvDate != null) {
                                viewId = R.id.tvMessage;
                                TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (tvMessage != null) {
                                    DialogBinding itemMessageDeletedBinding = new DialogBinding((ConstraintLayout) view,
                                            dateBinding, ivWarning, tvDate, tvMessage);
                                    holder = new MessageViewHolder2.PlaceholderViewHolder(itemMessageDeletedBinding, MessageAdapter.this);
                                    break;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_one_image, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.includeImageDate;
                    View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeImageDate != null) {
                        DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                        viewId = R.id.includeImageProgress;
                        View includeImageProgress = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageProgress != null) {
                            NewsFilterRadioButtonBinding progressBinding = new NewsFilterRadioButtonBinding(2,
                                    (FrameLayout) includeImageProgress, (FrameLayout) includeImageProgress);
                            viewId = R.id.ivImage;
                            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (ivImage != null) {
                                viewId = R.id.ivWarning;
                                ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivWarning != null) {
                                    viewId = R.id.messageContainer;
                                    ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                    if (messageContainer != null) {
                                        MessageBinding itemMyMessageOneImageBinding = new MessageBinding(
                                                (ConstraintLayout) view, progressBinding, ivImage, ivWarning, messageContainer);
                                        holder = new MessageViewHolder2.SingleImageViewHolder(itemMyMessageOneImageBinding, MessageAdapter.this);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_two_images, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.includeImageDate;
                    View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeImageDate != null) {
                        DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                        viewId = R.id.includeImageProgress;
                        View includeImageProgress = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageProgress != null) {
                            NewsFilterRadioButtonBinding progressBinding = new NewsFilterRadioButtonBinding(2,
                                    (FrameLayout) includeImageProgress, (FrameLayout) includeImageProgress);
                            viewId = R.id.ivImage1;
                            ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (ivImage1 != null) {
                                viewId = R.id.ivImage2;
                                ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage2 != null) {
                                    viewId = R.id.ivWarning;
                                    ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (ivWarning != null) {
                                        viewId = R.id.messageContainer;
                                        ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                        if (messageContainer != null) {
                                            ProfileItemBinding itemMyMessageTwoImageBinding = new ProfileItemBinding(
                                                    (ConstraintLayout) view, progressBinding, ivImage1, ivImage2, ivWarning, messageContainer);
                                            holder = new MessageViewHolder2.TwoImageViewHolder(itemMyMessageTwoImageBinding, MessageAdapter.this);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_three_images, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.includeImageDate;
                    View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeImageDate != null) {
                        DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                        viewId = R.id.includeImageProgress;
                        View includeImageProgress = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageProgress != null) {
                            NewsFilterRadioButtonBinding progressBinding = new NewsFilterRadioButtonBinding(2,
                                    (FrameLayout) includeImageProgress, (FrameLayout) includeImageProgress);
                            viewId = R.id.ivImage1;
                            ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (ivImage1 != null) {
                                viewId = R.id.ivImage2;
                                ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage2 != null) {
                                    viewId = R.id.ivImage3;
                                    ImageView ivImage3 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (ivImage3 != null) {
                                        viewId = R.id.ivWarning;
                                        ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (ivWarning != null) {
                                            viewId = R.id.messageContainer;
                                            ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                            if (messageContainer != null) {
                                                ChatItemBinding itemMyMessageThreeImagesBinding = new ChatItemBinding(
                                                        (ConstraintLayout) view, dateBinding, progressBinding, ivImage1, ivImage2, ivImage3, ivWarning, messageContainer);
                                                holder = new MessageViewHolder2.ThreeImageViewHolder(itemMyMessageThreeImagesBinding, MessageAdapter.this);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 5: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_four_images, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.includeImageDate;
                    View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeImageDate != null) {
                        DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                        viewId = R.id.includeImageProgress;
                        View includeImageProgress = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageProgress != null) {
                            NewsFilterRadioButtonBinding progressBinding = new NewsFilterRadioButtonBinding(2,
                                    (FrameLayout) includeImageProgress, (FrameLayout) includeImageProgress);
                            viewId = R.id.ivImage1;
                            ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (ivImage1 != null) {
                                viewId = R.id.ivImage2;
                                ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage2 != null) {
                                    viewId = R.id.ivImage3;
                                    ImageView ivImage3 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (ivImage3 != null) {
                                        viewId = R.id.ivImage4;
                                        ImageView ivImage4 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (ivImage4 != null) {
                                            viewId = R.id.ivWarning;
                                            ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                            if (ivWarning != null) {
                                                viewId = R.id.messageContainer;
                                                ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                if (messageContainer != null) {
                                                    PlayerBinding itemMyMessageFourImagesBinding = new PlayerBinding(
                                                            (ConstraintLayout) view, imageDateBinding, progressBinding, ivImage1, ivImage2, ivImage3, ivImage4, ivWarning, messageContainer);
                                                    holder = new MessageViewHolder2.FourImageViewHolder(itemMyMessageFourImagesBinding, MessageAdapter.this);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 6: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_five_images, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.includeImageDate;
                    View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeImageDate != null) {
                        DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                        viewId = R.id.includeImageProgress;
                        View includeImageProgress = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageProgress != null) {
                            NewsFilterRadioButtonBinding progressBinding = new NewsFilterRadioButtonBinding(2,
                                    (FrameLayout) includeImageProgress, (FrameLayout) includeImageProgress);
                            viewId = R.id.ivImage1;
                            ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (ivImage1 != null) {
                                viewId = R.id.ivImage2;
                                ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage2 != null) {
                                    viewId = R.id.ivImage3;
                                    ImageView ivImage3 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (ivImage3 != null) {
                                        viewId = R.id.ivImage4;
                                        ImageView ivImage4 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (ivImage4 != null) {
                                            viewId = R.id.ivImage5;
                                            ImageView ivImage5 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                            if (ivImage5 != null) {
                                                viewId = R.id.ivWarning;
                                                ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                if (ivWarning != null) {
                                                    viewId = R.id.messageContainer;
                                                    ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (messageContainer != null) {
                                                        ItemMediaBinding itemMyMessageFiveImagesBinding = new ItemMediaBinding(
                                                                (ConstraintLayout) view, imageDateBinding, progressBinding, ivImage1, ivImage2, ivImage3, ivImage4, ivImage5, ivWarning, messageContainer);
                                                        holder = new MessageViewHolder2.FiveImageViewHolder(itemMyMessageFiveImagesBinding, MessageAdapter.this);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 7: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_pdf, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.ivCheckMark;
                    ImageView ivCheckMark = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (ivCheckMark != null) {
                        viewId = R.id.ivPdfFile;
                        ImageView ivPdfFile = (ImageView) ViewBindings.findChildViewById(view, viewId);
                        if (ivPdfFile != null) {
                            viewId = R.id.ivWarning;
                            ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (ivWarning != null) {
                                viewId = R.id.messageContainer;
                                ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                if (messageContainer != null) {
                                    viewId = R.id.tvDate;
                                    TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (tvDate != null) {
                                        viewId = R.id.tvFileName;
                                        TextView tvFileName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (tvFileName != null) {
                                            viewId = R.id.tvFileSize;
                                            TextView tvFileSize = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (tvFileSize != null) {
                                                PdfMessageBinding itemMyMessagePdfFileBinding = new PdfMessageBinding(
                                                        (ConstraintLayout) view, messageContainer, tvFileName, tvFileSize);
                                                holder = new MessageViewHolder2.FileViewHolder(itemMyMessagePdfFileBinding, MessageAdapter.this);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 8: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_unsupported, parent, false);
                int viewId = R.id.includeDate;
                View includeDate = ViewBindings.findChildViewById(view, viewId);
                if (includeDate != null) {
                    DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                    viewId = R.id.ivCheckMark;
                    ImageView ivCheckMark = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (ivCheckMark != null) {
                        viewId = R.id.ivWarning;
                        ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                        if (ivWarning != null) {
                            viewId = R.id.messageContainer;
                            ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                            if (messageContainer != null) {
                                viewId = R.id.tvDate;
                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (tvDate != null) {
                                    viewId = R.id.tvMessage;
                                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (tvMessage != null) {
                                        MessageBinding itemMyUnsupportedMessageBinding = new MessageBinding(
                                                (ConstraintLayout) view, ivCheckMark, ivWarning, messageContainer, tvMessage, 1);
                                        // This holder is built without the adapter, so rows of
                                        // this layout do not report clicks, progress or long
                                        // presses back through MessageActionListener.
                                        holder = new MessageViewHolder2.EmptyViewHolder(itemMyUnsupportedMessageBinding);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 9: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeUnread;
                        View includeUnread = ViewBindings.findChildViewById(view, viewId);
                        if (includeUnread != null) {
                            NewsFilterRadioButtonBinding.bind(includeUnread);
                            viewId = R.id.messageContainer;
                            ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                            if (messageContainer != null) {
                                viewId = R.id.tvDate;
                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (tvDate != null) {
                                    viewId = R.id.tvMessage;
                                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (tvMessage != null) {
                                        viewId = R.id.tvSenderName;
                                        TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (tvSenderName != null) {
                                            ContactRowBinding itemCompanionMessageBinding = new ContactRowBinding(
                                                    (ConstraintLayout) view, messageContainer, tvMessage, 0);
                                            // chatType is read when the holder is created. A later
                                            // change to chatType reaches only holders created
                                            // after that change, not recycled ones.
                                            holder = new MessageViewHolder.TextViewHolder(itemCompanionMessageBinding, chatType, MessageAdapter.this);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 10: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_audio, parent, false);
                int viewId = R.id.btnPlayAudio;
                MaterialButton btnPlayAudio = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                if (btnPlayAudio != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.ivCheckMark;
                        ImageView ivCheckMark = (ImageView) ViewBindings.findChildViewById(view, viewId);
                        if (ivCheckMark != null) {
                            viewId = R.id.ivWarning;
                            ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (ivWarning != null) {
                                viewId = R.id.messageContainer;
                                ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                if (messageContainer != null) {
                                    viewId = R.id.pbAudio;
                                    ImageView pbAudio = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (pbAudio != null) {
                                        viewId = R.id.sbAudio;
                                        SeekBar sbAudio = (SeekBar) ViewBindings.findChildViewById(view, viewId);
                                        if (sbAudio != null) {
                                            viewId = R.id.tvAudioDuration;
                                            TextView tvAudioDuration = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (tvAudioDuration != null) {
                                                viewId = R.id.tvDate;
                                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                if (tvDate != null) {
                                                    PlayerBinding itemMyMessageAudioBinding = new PlayerBinding(
                                                            (ConstraintLayout) view, btnPlayAudio, ivCheckMark, ivWarning, messageContainer, pbAudio, sbAudio, tvAudioDuration, tvDate);
                                                    holder = new MessageViewHolder2.AudioViewHolder(itemMyMessageAudioBinding, MessageAdapter.this);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 11: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_deleted, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeUnread;
                        View includeUnread = ViewBindings.findChildViewById(view, viewId);
                        if (includeUnread != null) {
                            NewsFilterRadioButtonBinding.bind(includeUnread);
                            viewId = R.id.messageContainer;
                            ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                            if (messageContainer != null) {
                                viewId = R.id.tvDate;
                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (tvDate != null) {
                                    viewId = R.id.tvMessage;
                                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (tvMessage != null) {
                                        viewId = R.id.tvSenderName;
                                        TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (tvSenderName != null) {
                                            SimpleRootBinding itemCompanionMessageDeletedBinding = new SimpleRootBinding(
                                                    (ConstraintLayout) view);
                                            // The deleted and unsupported holders for other users'
                                            // messages get chatType but not the adapter, so they
                                            // raise no action callbacks.
                                            holder = new MessageViewHolder.PlaceholderViewHolder(itemCompanionMessageDeletedBinding, chatType);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 12: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_one_image, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeImageDate;
                        View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageDate != null) {
                            DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                            viewId = R.id.includeUnread;
                            View includeProfile = ViewBindings.findChildViewById(view, viewId);
                            if (includeProfile != null) {
                                NewsFilterRadioButtonBinding progressBinding2 = NewsFilterRadioButtonBinding.bind(includeProfile);
                                viewId = R.id.ivImage;
                                ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage != null) {
                                    viewId = R.id.messageContainer;
                                    ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                    if (messageContainer != null) {
                                        viewId = R.id.tvSenderName;
                                        TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (tvSenderName != null) {
                                            ProfileItemBinding itemCompanionMessageOneImageBinding = new ProfileItemBinding(
                                                    (ConstraintLayout) view, civAvatar, progressBinding2, ivImage, messageContainer, tvSenderName);
                                            holder = new MessageViewHolder.SingleImageViewHolder(itemCompanionMessageOneImageBinding, chatType, MessageAdapter.this);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 13: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_two_images, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeImageDate;
                        View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageDate != null) {
                            DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                            viewId = R.id.includeUnread;
                            View includeProfile = ViewBindings.findChildViewById(view, viewId);
                            if (includeProfile != null) {
                                NewsFilterRadioButtonBinding progressBinding2 = NewsFilterRadioButtonBinding.bind(includeProfile);
                                viewId = R.id.ivImage1;
                                ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage1 != null) {
                                    viewId = R.id.ivImage2;
                                    ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (ivImage2 != null) {
                                        viewId = R.id.messageContainer;
                                        ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                        if (messageContainer != null) {
                                            viewId = R.id.tvSenderName;
                                            TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (tvSenderName != null) {
                                                ChatItemBinding itemCompanionMessageTwoImagesBinding = new ChatItemBinding(
                                                        (ConstraintLayout) view, civAvatar, imageDateBinding, progressBinding2, ivImage1, ivImage2, messageContainer, tvSenderName);
                                                holder = new MessageViewHolder.TwoImagesViewHolder(itemCompanionMessageTwoImagesBinding, chatType, MessageAdapter.this);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 14: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_three_images, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeImageDate;
                        View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageDate != null) {
                            DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                            viewId = R.id.includeUnread;
                            View includeProfile = ViewBindings.findChildViewById(view, viewId);
                            if (includeProfile != null) {
                                NewsFilterRadioButtonBinding progressBinding2 = NewsFilterRadioButtonBinding.bind(includeProfile);
                                viewId = R.id.ivImage1;
                                ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage1 != null) {
                                    viewId = R.id.ivImage2;
                                    ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (ivImage2 != null) {
                                        viewId = R.id.ivImage3;
                                        ImageView ivImage3 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (ivImage3 != null) {
                                            viewId = R.id.messageContainer;
                                            ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                            if (messageContainer != null) {
                                                viewId = R.id.tvSenderName;
                                                TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                if (tvSenderName != null) {
                                                    ItemThreeImagesBinding itemCompanionMessageThreeImagesBinding = new ItemThreeImagesBinding(
                                                            (ConstraintLayout) view, ivImage1, ivImage2, ivImage3, messageContainer);
                                                    holder = new MessageViewHolder.ThreeImagesViewHolder(itemCompanionMessageThreeImagesBinding, chatType, MessageAdapter.this);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 15: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_four_images, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeImageDate;
                        View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageDate != null) {
                            DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                            viewId = R.id.includeUnread;
                            View includeProfile = ViewBindings.findChildViewById(view, viewId);
                            if (includeProfile != null) {
                                NewsFilterRadioButtonBinding progressBinding2 = NewsFilterRadioButtonBinding.bind(includeProfile);
                                viewId = R.id.ivImage1;
                                ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage1 != null) {
                                    viewId = R.id.ivImage2;
                                    ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (ivImage2 != null) {
                                        viewId = R.id.ivImage3;
                                        ImageView ivImage3 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (ivImage3 != null) {
                                            viewId = R.id.ivImage4;
                                            ImageView ivImage4 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                            if (ivImage4 != null) {
                                                viewId = R.id.messageContainer;
                                                ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                if (messageContainer != null) {
                                                    viewId = R.id.tvSenderName;
                                                    TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                    if (tvSenderName != null) {
                                                        ItemMediaBinding itemCompanionMessageFourImagesBinding = new ItemMediaBinding(
                                                                (ConstraintLayout) view, civAvatar, imageDateBinding, progressBinding2, ivImage1, ivImage2, ivImage3, ivImage4, messageContainer, tvSenderName);
                                                        holder = new MessageViewHolder.FourImagesViewHolder(itemCompanionMessageFourImagesBinding, chatType, MessageAdapter.this);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 16: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_five_images, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeImageDate;
                        View includeImageDate = ViewBindings.findChildViewById(view, viewId);
                        if (includeImageDate != null) {
                            DateCheckBinding imageDateBinding = DateCheckBinding.bindDateCheck(includeImageDate);
                            viewId = R.id.includeUnread;
                            View includeProfile = ViewBindings.findChildViewById(view, viewId);
                            if (includeProfile != null) {
                                NewsFilterRadioButtonBinding progressBinding2 = NewsFilterRadioButtonBinding.bind(includeProfile);
                                viewId = R.id.ivImage1;
                                ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (ivImage1 != null) {
                                    viewId = R.id.ivImage2;
                                    ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (ivImage2 != null) {
                                        viewId = R.id.ivImage3;
                                        ImageView ivImage3 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (ivImage3 != null) {
                                            viewId = R.id.ivImage4;
                                            ImageView ivImage4 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                            if (ivImage4 != null) {
                                                viewId = R.id.ivImage5;
                                                ImageView ivImage5 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                if (ivImage5 != null) {
                                                    viewId = R.id.messageContainer;
                                                    ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (messageContainer != null) {
                                                        viewId = R.id.tvSenderName;
                                                        TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                        if (tvSenderName != null) {
                                                            EventItemBinding itemCompanionMessageFiveImagesBinding = new EventItemBinding(
                                                                    (ConstraintLayout) view, civAvatar, dateBinding, imageDateBinding, progressBinding2, ivImage1, ivImage2, ivImage3, ivImage4, ivImage5, messageContainer, tvSenderName);
                                                            holder = new MessageViewHolder.FiveImagesViewHolder(itemCompanionMessageFiveImagesBinding, chatType, MessageAdapter.this);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 17: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_pdf, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeUnread;
                        View includeProfile = ViewBindings.findChildViewById(view, viewId);
                        if (includeProfile != null) {
                            NewsFilterRadioButtonBinding profileBinding = NewsFilterRadioButtonBinding.bind(includeProfile);
                            viewId = R.id.ivPdfFile;
                            ImageView ivPdfFile = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (ivPdfFile != null) {
                                viewId = R.id.messageContainer;
                                ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                if (messageContainer != null) {
                                    viewId = R.id.tvDate;
                                    TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (tvDate != null) {
                                        viewId = R.id.tvFileName;
                                        TextView tvFileName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (tvFileName != null) {
                                            viewId = R.id.tvFileSize;
                                            TextView tvFileSize = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (tvFileSize != null) {
                                                viewId = R.id.tvSenderName;
                                                TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                if (tvSenderName != null) {
                                                    ItemFileBinding itemCompanionMessagePdfFileBinding = new ItemFileBinding(
                                                            (ConstraintLayout) view, messageContainer, tvFileName, tvFileSize);
                                                    holder = new MessageViewHolder.FileViewHolder(itemCompanionMessagePdfFileBinding, chatType, MessageAdapter.this);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 18: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_audio, parent, false);
                int viewId = R.id.btnPlayAudio;
                MaterialButton btnPlayAudio = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                if (btnPlayAudio != null) {
                    viewId = R.id.civAvatar;
                    CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                    if (civAvatar != null) {
                        viewId = R.id.includeDate;
                        View includeDate = ViewBindings.findChildViewById(view, viewId);
                        if (includeDate != null) {
                            DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                            viewId = R.id.includeUnread;
                            View includeProfile = ViewBindings.findChildViewById(view, viewId);
                            if (includeProfile != null) {
                                NewsFilterRadioButtonBinding progressBinding2 = NewsFilterRadioButtonBinding.bind(includeProfile);
                                viewId = R.id.messageContainer;
                                ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                if (messageContainer != null) {
                                    viewId = R.id.pbAudio;
                                    ImageView pbAudio = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (pbAudio != null) {
                                        viewId = R.id.sbAudio;
                                        SeekBar sbAudio = (SeekBar) ViewBindings.findChildViewById(view, viewId);
                                        if (sbAudio != null) {
                                            viewId = R.id.tvAudioDuration;
                                            TextView tvAudioDuration = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (tvAudioDuration != null) {
                                                viewId = R.id.tvDate;
                                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                if (tvDate != null) {
                                                    viewId = R.id.tvSenderName;
                                                    TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                    if (tvSenderName != null) {
                                                        ItemMediaBinding itemCompanionMessageAudioBinding = new ItemMediaBinding(
                                                                (ConstraintLayout) view, btnPlayAudio, civAvatar, progressBinding2, messageContainer, pbAudio, sbAudio, tvAudioDuration, tvDate, tvSenderName);
                                                        holder = new MessageViewHolder.AudioViewHolder(itemCompanionMessageAudioBinding, chatType, MessageAdapter.this);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 19: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companion_message_unsupported, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeUnread;
                        View includeProfile = ViewBindings.findChildViewById(view, viewId);
                        if (includeProfile != null) {
                            NewsFilterRadioButtonBinding deletedBinding = NewsFilterRadioButtonBinding.bind(includeProfile);
                            viewId = R.id.messageContainer;
                            ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                            if (messageContainer != null) {
                                viewId = R.id.tvDate;
                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (tvDate != null) {
                                    viewId = R.id.tvMessage;
                                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (tvMessage != null) {
                                        viewId = R.id.tvSenderName;
                                        TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (tvSenderName != null) {
                                            ContactRowBinding itemCompanionUnsupportedMessageBinding = new ContactRowBinding(
                                                    (ConstraintLayout) view, messageContainer, tvMessage, 1);
                                            holder = new MessageViewHolder.EmptyViewHolder(itemCompanionUnsupportedMessageBinding, chatType);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 20: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false);
                int viewId = R.id.civAvatar;
                CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (civAvatar != null) {
                    viewId = R.id.includeDate;
                    View includeDate = ViewBindings.findChildViewById(view, viewId);
                    if (includeDate != null) {
                        DateDividerBinding dateBinding = DateDividerBinding.bind(includeDate);
                        viewId = R.id.includeUnread;
                        View includeUnread = ViewBindings.findChildViewById(view, viewId);
                        if (includeUnread != null) {
                            NewsFilterRadioButtonBinding profileBinding = NewsFilterRadioButtonBinding.bind(includeUnread);
                            viewId = R.id.tvMessage;
                            TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (tvMessage != null) {
                                MessageItemBinding itemSystemMessageBinding = new MessageItemBinding(
                                        (ConstraintLayout) view, civAvatar, dateBinding, profileBinding, tvMessage);
                                // The system holder gets neither chatType nor the adapter.
                                holder = new SystemMessageViewHolder(itemSystemMessageBinding);
                                break;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            default:
                // A layout type outside 0..20 has no layout, and this ends creation with an
                // exception instead of returning null.
                throw new NoWhenBranchMatchedException();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Message> holder, final int position) {
        Integer pos = position != -1 ? position : null;
        if (pos == null) return;
        Message item = getItem(pos);

        boolean showDate;
        // The first row always carries a date divider, even when its sentAt is null.
        if (position == 0) {
            showDate = true;
        } else {
            LocalDate prev = Optional.ofNullable(getItem(position - 1).getSentAt())
                    .map(LocalDateTime::toLocalDate)
                    .orElse(null);

            LocalDate current = Optional.ofNullable(getItem(position).getSentAt())
                    .map(LocalDateTime::toLocalDate)
                    .orElse(null);

            // The divider shows only when the previous message's day is strictly before this
            // one's. For example, if the previous message is on day D and this one is on day D+1,
            // the divider shows. If both are on day D, it is hidden. A missing sentAt on either
            // message, or a list that runs backwards in time, also hides it.
            showDate = prev != null && current != null && prev.isBefore(current);
        }

        holder.bindWithVisibility(item, showDate);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Message> holder) {
        // The attach and detach calls work as a pair. Detach passes CREATED and attach passes
        // RESUMED to the holder's own registry. A holder is attached and detached many times while
        // scrolling, so the two calls must stay symmetric.
        LifecycleRegistry registry = holder.lifecycleRegistry.getValue();
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Message> holder) {
        LifecycleRegistry registry = holder.lifecycleRegistry.getValue();
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }
}
