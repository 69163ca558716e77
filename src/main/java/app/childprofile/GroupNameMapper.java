/*
 * Stateless function, shared through INSTANCE, that maps a Groups object to its name; a null
 * argument throws from the parameter check instead of yielding null.
 */
package app.childprofile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evrono.infoapps.models.Groups;

public final class GroupNameMapper extends Lambda implements Function1 {
    public static final GroupNameMapper INSTANCE = new GroupNameMapper();

    public GroupNameMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Groups groups = (Groups) obj;
        Intrinsics.checkNotNullParameter(groups, "it");
        return groups.getName();
    }
}
