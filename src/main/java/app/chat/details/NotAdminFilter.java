/*
 * Sort key that is false for participants whose isAdmin is set and true for everyone else; because
 * false orders before true, ChatDetailsBinder lists moderators ahead of other members.
 */
package app.chat.details;

import com.evrono.infoapps.models.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotAdminFilter extends Lambda implements Function1 {
    public static final NotAdminFilter INSTANCE = new NotAdminFilter();

    public NotAdminFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        User user = (User) p1;
        Intrinsics.checkNotNullParameter(user, "it");
        return !user.isAdmin();
    }

}
