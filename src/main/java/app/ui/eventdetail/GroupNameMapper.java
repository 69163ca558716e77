/*
 * Maps a Groups value to its name. The function keeps no state, so the single shared INSTANCE can
 * be reused, and a null group fails the parameter check.
 */
package app.ui.eventdetail;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evrono.infoapps.models.Groups;

public final class GroupNameMapper extends Lambda<String> implements Function1<Groups, String> {
    public static final GroupNameMapper INSTANCE = new GroupNameMapper();
    public GroupNameMapper() {
        super(1);
    }

    @Override // functions.Function1
    public final String invoke(Groups p1) {
        Groups it = (Groups) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getName();
    }
}
