/*
 * Sort key selector that returns a participant's name; ChatDetailsBinder uses it as its last key,
 * so participants with equal owner and moderator keys are ordered by name.
 */
package app.chat.details;

import com.evrono.infoapps.models.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameSelector extends Lambda implements Function1 {
    public static final NameSelector INSTANCE = new NameSelector();

    public NameSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        User user = (User) p1;
        Intrinsics.checkNotNullParameter(user, "it");
        return user.getName();
    }

}
