package app.ui.eventdetail;

import functions.OneArgFunction;

import app.database.Intrinsics;
import app.database.LambdaBase;

import com.evrono.infoapps.models.Groups;

/**
 * Shared stateless mapper from a Groups item to its name. It rejects null input and returns
 * getName() unchanged.
 */
public final class GroupNameMapper extends LambdaBase implements OneArgFunction {
    public static final GroupNameMapper INSTANCE = new GroupNameMapper();
    public GroupNameMapper() {
        super(1);
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object p1) {
        Groups it = (Groups) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getName();
    }
}
