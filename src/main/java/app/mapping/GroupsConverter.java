/*
 * Converts a group between GroupsResponse and Groups, copying the id and name. A null input throws
 * from the Intrinsics check.
 */
package app.mapping;

import com.evrono.infoapps.models.Groups;
import com.evrono.infoapps.network.api.responses.GroupsResponse;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

public final class GroupsConverter extends BaseMapper {
    @Override
    public final Object toDomain(Object o) {
        GroupsResponse groupsResponse = (GroupsResponse) o;
        Intrinsics.checkNotNullParameter(groupsResponse, "inObject");
        return new Groups(groupsResponse.getId(), groupsResponse.getName());
    }

    @Override
    public final Object toResponse(Object o) {
        Groups groups = (Groups) o;
        Intrinsics.checkNotNullParameter(groups, "outObject");
        return new GroupsResponse(groups.getId(), groups.getName());
    }
}
