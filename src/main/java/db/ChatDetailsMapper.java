/*
 * Converts a Chat model to and from a ChatWithData bundle. It hands the chat row to ChatMapper,
 * the last message to MessageDetailsMapper and the participants to UserAvailabilityMapper, then
 * merges the results. On the way back, admin and active flags on participants are not read from
 * the users but taken from the bundle's roles list. toEntity writes that roles list as empty, so a
 * chat sent through toEntity and then toModel comes back with every participant neither admin nor
 * active.
 */
package db;

import app.data.db.ChatDb;
import app.data.db.ChatWithData;
import app.data.db.MessageWithUser;
import app.data.db.ChatUserRef;
import app.data.db.UserWithAvailableTime;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class ChatDetailsMapper extends BaseMapper {
    /**
     * Each instance owns its sub-mappers; the message details mapper rewrites a message id on each
     * call, so the instance carries state while converting.
     */
    public final UserAvailabilityMapper availabilityMapper = new UserAvailabilityMapper();
    public final MessageDetailsMapper messageDetailsMapper = new MessageDetailsMapper();
    public final ChatMapper chatMapper = new ChatMapper();

    @Override
    public final Object toEntity(Object obj) {
        Chat chat = (Chat) obj;
        Intrinsics.checkNotNullParameter(chat, "inObject");
        ChatDb chatDb = (ChatDb) this.chatMapper.convertIn(chat);
        Message lastMessage = chat.getLastMessage();
        // A chat without a last message gives a null lastMessage in the bundle, not an empty one.
        MessageWithUser messageWithUser = lastMessage != null ? (MessageWithUser) this.messageDetailsMapper.convertIn(lastMessage) : null;
        List<User> participants = chat.getParticipants();
        // Participants go through the availability mapper's list conversion; in
        // UserAvailabilityMapper it is toModel that accepts a User and builds a
        // UserWithAvailableTime. A null participant list stays null.
        return new ChatWithData(chatDb, messageWithUser, participants != null ? this.availabilityMapper.convertListOut(participants) : null, EmptyList.INSTANCE);
    }

    @Override
    public final Object toModel(Object obj) {
        ChatWithData chatWithData = (ChatWithData) obj;
        Intrinsics.checkNotNullParameter(chatWithData, "outObject");
        Chat chat = (Chat) this.chatMapper.toModel(chatWithData.chat);
        MessageWithUser messageWithUser = chatWithData.lastMessage;
        // Replaces the id-only placeholder message that ChatMapper.toModel puts in the chat with
        // the fully mapped last message, or with null.
        chat.setLastMessage(messageWithUser != null ? (Message) this.messageDetailsMapper.toModel(messageWithUser) : null);
        List<UserWithAvailableTime> list = chatWithData.participants;
        ArrayList arrayList = null;
        if (list != null) {
            Iterable userIds = this.availabilityMapper.convertListIn(list);
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(userIds, 10));
            Iterator it = userIds.iterator();
            while (it.hasNext()) {
                User user = (User) it.next();
                Iterable adminRolesIds = chatWithData.roles;
                // For each participant the admin ids are rebuilt from roles: entries with isAdmin
                // set, reduced to their userId, then checked for this user's id. Example: roles
                // {u1, admin} and {u2, not admin} make u1 an admin and u2 not; null roles leave
                // every user non-admin.
                boolean z = false;
                if (adminRolesIds != null) {
                    Collection destination = new ArrayList();
                    for (Object element : adminRolesIds) {
                        if (((ChatUserRef) element).isAdmin) destination.add(element);
                    }
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable<?>) destination, 10));
                    Iterator it2 = destination.iterator();
                    while (it2.hasNext()) {
                        arrayList3.add(((ChatUserRef) it2.next()).userId);
                    }
                    if (arrayList3.contains(user.getId())) z = true;
                }
                user.setAdmin(z);
                Iterable adminRolesIds2 = chatWithData.roles;
                // Same test using isActive, so a user absent from roles ends up inactive.
                boolean z2 = false;
                if (adminRolesIds2 != null) {
                    ArrayList destination2 = new ArrayList();
                    for (Object element2 : adminRolesIds2) {
                        if (((ChatUserRef) element2).isActive) destination2.add(element2);
                    }
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable<?>) destination2, 10));
                    Iterator it3 = destination2.iterator();
                    while (it3.hasNext()) {
                        arrayList4.add(((ChatUserRef) it3.next()).userId);
                    }
                    if (arrayList4.contains(user.getId())) z2 = true;
                }
                user.setActive(z2);
                arrayList2.add(user);
            }
            arrayList = arrayList2;
        }
        // When the bundle has no participant list, the chat's participants are set to null rather
        // than to an empty list.
        chat.setParticipants(arrayList);
        return chat;
    }
}
