package app.calendar2;

import ag.l_2;

import app.database.n_2;

import com.evrono.infoapps.models.Groups;

/**
 * Shared stateless selector that maps each Groups to its name for the joined groups line.
 */
public final class GroupNameSelector extends n_2 implements l_2 {
    public static final GroupNameSelector INSTANCE = new GroupNameSelector();

    @Override
    public final Object invoke(Object groups) {
        Groups group = (Groups) groups;

        bg.l_2.f(group, "it");
        return group.getName();
    }

    public GroupNameSelector() {
        super(1);
    }
}
