/*
 * A stateless one-argument function that maps a Groups value to its name and rejects a null
 * argument. NewsViewHolder passes the shared INSTANCE to joinToString to label each group.
 */
package app.news2;

import com.evrono.infoapps.models.Groups;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupNameSelector extends Lambda implements Function1
{
    public static final GroupNameSelector INSTANCE = new GroupNameSelector();
    @Override
    public final Object invoke(Object obj) {
        Groups it = (Groups) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getName();
    }

    public GroupNameSelector()
    {
        // The 1 is the function's arity, matching Function1.
        super(1);
    }
}
