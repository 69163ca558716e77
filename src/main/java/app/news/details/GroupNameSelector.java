/*
 * Function with one argument that maps a Groups value to its name, shared through the static
 * instance; a null argument throws before getName is reached.
 */
package app.news.details;

import com.evrono.infoapps.models.Groups;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupNameSelector extends Lambda<String> implements Function1<Groups, String> {
    public static final GroupNameSelector instance = new GroupNameSelector();

    public GroupNameSelector() {
        super(1);
    }

    @Override
    public final String invoke(Groups obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return obj.getName();
    }
}
