package app.news.details;

import com.evrono.infoapps.models.Groups;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless function that maps a Groups value to its name. A single shared instance is reused.
 */
public final class GroupNameSelector extends Lambda implements Function1 {
    public static final GroupNameSelector instance = new GroupNameSelector();

    public GroupNameSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Groups) obj, "it");
        return ((Groups) obj).getName();
    }
}
