/*
 * Builds the rows of a chat list from Chat items and turns a row click into a callback carrying
 * the chat's id. onCreateViewHolder inflates the item_chat layout, looks up each required child
 * view and wraps them in an ItemChatBinding for a ChatViewHolder. That holder receives this
 * adapter as its ChatItemListener, along with the current user id. The holder reports clicks back
 * by position through onItemClick, where the adapter resolves the Chat and passes its id to a
 * ChatListener that it holds only weakly.
 */
package app.chat2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;
import binding.ItemChatBinding;

import com.evrono.infoapps.models.Chat;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

public final class ChatAdapter extends BaseListAdapter<Chat, ChatViewHolder> implements ChatItemListener
{
    /**
     * Held weakly so the adapter does not keep the listener alive; once it has been collected,
     * get() returns null and clicks are dropped.
     */
    public final WeakReference<ChatListener> listener;
    /**
     * Passed unchanged to every ChatViewHolder created here.
     */
    public final String currentUserId;

    public ChatAdapter(ChatListener listener, String currentUserId)
    {
        super(0);
        this.currentUserId = currentUserId;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);

        // Bind every required view; the id of the first missing one is reported
        int missingId = R.id.civAvatar;
        CircleImageView avatar = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.civAvatar);
        if (avatar != null) {
            // Each nested step sets missingId before its own lookup, so the variable always names
            // the view being sought; if tvDate is absent, for example, missingId is tvDate when
            // control falls through to the throw.
            missingId = R.id.guideline;
            // The guideline is only checked for presence; it is not passed into the binding.
            if ((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline) != null) {
                missingId = R.id.ivCheckMark;
                ImageView checkMark = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivCheckMark);
                if (checkMark != null) {
                    missingId = R.id.markContainer;
                    FrameLayout markContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.markContainer);
                    if (markContainer != null) {
                        missingId = R.id.tvDate;
                        TextView date = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDate);
                        if (date != null) {
                            missingId = R.id.tvLastMessage;
                            TextView lastMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvLastMessage);
                            if (lastMessage != null) {
                                missingId = R.id.tvName;
                                TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvName);
                                if (name != null) {
                                    missingId = R.id.tvUnreadCounter;
                                    TextView unreadCounter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvUnreadCounter);
                                    if (unreadCounter != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // root view must be of that type.
                                        ItemChatBinding binding = new ItemChatBinding((ConstraintLayout) view, avatar, checkMark,
                                                markContainer, date, lastMessage, name, unreadCounter);
                                        // The adapter itself is the click listener, so row clicks
                                        // come back through onItemClick.
                                        return new ChatViewHolder(binding, this, currentUserId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name for missingId makes the
        // message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onItemClick(int position)
    {
        // The item is resolved before the listener check, so the lookup runs even when the
        // listener is gone.
        Chat chat = getItem(position);
        ChatListener listener = this.listener.get();
        // Null once the weakly held listener has been collected, in which case the click is
        // ignored.
        if(listener != null)
            listener.onChatClick(chat.getId());
    }
}
