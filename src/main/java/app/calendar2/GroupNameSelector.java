/*
 * Single shared function object that maps a Groups value to its name; EventViewHolder passes
 * INSTANCE to joinToString to build the group line.
 */
package app.calendar2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.evrono.infoapps.models.Groups;

public final class GroupNameSelector extends Lambda implements Function1 {
    public static final GroupNameSelector INSTANCE = new GroupNameSelector();

    @Override
    public final Object invoke(Object groups) {
        Groups group = (Groups) groups;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "it");
        return group.getName();
    }

    public GroupNameSelector() {
        super(1);
    }
}
