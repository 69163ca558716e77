/*
 * Sort key that is false only for the participant whose id equals the chat's owner id, which puts
 * the owner first in ChatDetailsBinder's list. A new instance holds the chat for each list build.
 */
package app.chat.details;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotOwnerFilter extends Lambda implements Function1 {
    public final Chat chat;

    public NotOwnerFilter(Chat chat) {
        super(1);
        this.chat = chat;
    }

    @Override
    public final Object invoke(Object p1) {
        User user = (User) p1;
        Intrinsics.checkNotNullParameter(user, "it");
        return !Intrinsics.areEqual(user.getId(), chat.getOwnerId());
    }

}
