/*
 * Renders a Chat into the chat details screen and wires its buttons. It first derives two flags on
 * the fragment: isAdmin, when the chat owner id equals the session user id, and isModerator, taken
 * from the matching participant's admin flag. It then updates the title, adapter, avatar, sorted
 * participant list, mute icon, description and button visibility. The click handlers it attaches
 * (leave, more menu, add participant) read those flags later, so the flags must be set before the
 * buttons are wired.
 */
package app.chat.details;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrono.ka802800048782.databinding.ChatDetailsBinding;
import app.extensions.ImageLoadersKt;
import app.extensions.ViewExtensions;
import app.chat.participants.UserListAdapter;
import app.session.SessionStorage;
import app.swipe.BaseListAdapter;

import com.google.android.material.button.MaterialButton;
import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatDetailsBinder extends Lambda implements Function1 {
    public final ChatDetailsFragment fragment;

    public ChatDetailsBinder(ChatDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Uri uri;
        Chat chat = (Chat) p1;
        Intrinsics.checkNotNullParameter(chat, "chat");
        String ownerId = chat.getOwnerId();
        // The session comes from the fragment's lazy holder and may be null, in which case the
        // compared user id is null; Intrinsics.areEqual is null-safe and treats two nulls as
        // equal.
        SessionStorage session = (SessionStorage) this.fragment.databaseLazy.getValue();
        this.fragment.isAdmin = Intrinsics.areEqual(ownerId, session != null ? session.getUserId() : null);
        List participants = chat.getParticipants();
        // The flag is reset before the scan so a value from an earlier bind does not survive when
        // the session user is no longer among the participants.
        this.fragment.isModerator = false;
        if (participants != null) {
            Iterator it = participants.iterator();
            // The loop does not stop at a match, so if the same id appeared twice, the last
            // matching entry's admin flag would win.
            while (it.hasNext()) {
                User user = (User) it.next();
                SessionStorage sessionStorage = (SessionStorage) this.fragment.databaseLazy.getValue();
                if (Intrinsics.areEqual(user.getId(), sessionStorage != null ? sessionStorage.getUserId() : null)) {
                    // Moderator flag comes from the participant whose id matches the session user.
                    // If no participant matches, the flag stays false.
                    this.fragment.isModerator = user.isAdmin();
                }
            }
        }
        this.fragment.updateTitle(chat.getName(), chat.isIndividual());

        ChatDetailsFragment fragment = this.fragment;
        ChatDetailsBinding cdb = (ChatDetailsBinding) fragment.getBinding();
        // All view work below is skipped when the fragment has no binding; the flags and title
        // above are still updated in that case.
        if (cdb != null) {
            BaseListAdapter adapter = this.fragment.getAdapter();
            // Only a UserListAdapter receives chat state; any other adapter type is left as it is.
            UserListAdapter userListAdapter = adapter instanceof UserListAdapter ? (UserListAdapter) adapter : null;
            if (userListAdapter != null) {
                if (!chat.isIndividual()) {
                    // Group chats hand the owner id to the adapter, while individual chats leave
                    // selectedUserId at whatever value it already held.
                    userListAdapter.selectedUserId = chat.getOwnerId();
                }
                // Unlike selectedUserId, this flag is written on every bind.
                userListAdapter.pendingFlag = chat.isIndividual();
            }
            if (chat.isIndividual()) {
                CircleImageView civAvatarDetails = cdb.civAvatarDetails;
                Intrinsics.checkNotNullExpressionValue(civAvatarDetails, "civAvatarDetails");

                // Individual chats pass the chat's avatar, name and colour to loadAvatar, while
                // group chats below go through loadImage with a group placeholder drawable.
                ImageLoadersKt.loadAvatar(civAvatarDetails, chat.getAvatar(), chat.getName(), chat.getAvatarColor());
            } else {
                CircleImageView civAvatarDetails2 = cdb.civAvatarDetails;
                Intrinsics.checkNotNullExpressionValue(civAvatarDetails2, "civAvatarDetails");
                String avatar = chat.getAvatar();
                // A null avatar string becomes a null URI instead of being parsed, so loadImage
                // then receives null together with the placeholder resource.
                if (avatar != null) {
                    uri = Uri.parse(avatar);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                } else {
                    uri = null;
                }
                ImageLoadersKt.loadImage( civAvatarDetails2, uri, R.drawable.ic_group_placeholder, true, false);
            }
            cdb.tvChatName.setText(chat.getName());
            List participants2 = chat.getParticipants();
            List sorted;
            // compareBy orders false before true, so the boolean keys put the owner first and
            // moderators next. For example, owner Bob, moderator Ann and members Cy and Al give
            // the keys (false,true,Bob), (true,false,Ann), (true,true,Al) and (true,true,Cy),
            // which sort to Bob, Ann, Al, Cy. A null name sorts before any name.
            if (participants2 != null) {
                // Owner first, then moderators, then by name
                sorted = CollectionsKt.sortedWith(participants2, ComparisonsKt.compareBy(new Function1[]{new NotOwnerFilter(chat), NotAdminFilter.INSTANCE, NameSelector.INSTANCE}));
            } else {
                // A chat without a participant list shows an empty list rather than null.
                sorted = EmptyList.INSTANCE;
            }
            fragment.showParticipants(sorted);

            // The unmute drawable appears only when isMutedByParticipant is exactly TRUE; both
            // null and false show the mute drawable.
            cdb.btnMuteGroupChat.setIconResource(!Intrinsics.areEqual(chat.isMutedByParticipant(), Boolean.TRUE) ? R.drawable.ic_mute_group_chat : R.drawable.ic_unmute_group_chat );

            TextView tvDescription = cdb.tvDescription;
            Intrinsics.checkNotNullExpressionValue(tvDescription, "tvDescription");
            // The description text is set even for individual chats, where the view is hidden.
            tvDescription.setVisibility(!chat.isIndividual() ? View.VISIBLE : View.GONE);
            tvDescription.setText(chat.getDescription());

            Button btnMoreGroupChat = cdb.btnMoreGroupChat;
            Intrinsics.checkNotNullExpressionValue(btnMoreGroupChat, "btnMoreGroupChat");
            // The more menu is shown only to owners of group chats, using the isAdmin value
            // computed above.
            btnMoreGroupChat.setVisibility(!chat.isIndividual() && fragment.isAdmin ? View.VISIBLE : View.GONE);

            Button addParticipant = cdb.addParticipant;
            Intrinsics.checkNotNullExpressionValue(addParticipant, "addParticipant");
            // Both owners and moderators of group chats get the add-participant button.
            addParticipant.setVisibility(!chat.isIndividual() && (fragment.isAdmin || fragment.isModerator) ? View.VISIBLE : View.GONE);

            // The binding is fetched again for the listeners; if it is null, no click handlers are
            // attached.
            final ChatDetailsBinding bind = (ChatDetailsBinding) fragment.getBinding();
            if (bind != null) {
                MaterialButton btnMuteGroupChat = bind.btnMuteGroupChat;
                Intrinsics.checkNotNullExpressionValue(btnMuteGroupChat, "btnMuteGroupChat");
                // New handlers are created on each bind and capture this chat instance, so they
                // act on the chat from the latest bind.
                ViewExtensions.setOnDebouncedClickListener(btnMuteGroupChat, new MuteToggleAction(chat, fragment));

                Button btnLeaveGroupChat = bind.btnLeaveGroupChat;
                Intrinsics.checkNotNullExpressionValue(btnLeaveGroupChat, "btnLeaveGroupChat");
                ViewExtensions.setOnDebouncedClickListener(btnLeaveGroupChat, new LeaveChatAction(chat, fragment));

                Button btnMoreGroupChat2 = bind.btnMoreGroupChat;
                Intrinsics.checkNotNullExpressionValue(btnMoreGroupChat2, "btnMoreGroupChat");
                ViewExtensions.setOnDebouncedClickListener(btnMoreGroupChat2, new MoreMenuAction(fragment, bind));

                Button addParticipantBtn = bind.addParticipant;
                Intrinsics.checkNotNullExpressionValue(addParticipantBtn, "addParticipant");
                ViewExtensions.setOnDebouncedClickListener(addParticipantBtn, new AddParticipantAction(fragment));
            }
        }

        return Unit.INSTANCE;
    }

}
