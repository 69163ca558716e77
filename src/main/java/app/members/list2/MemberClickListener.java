/*
 * Receives the member whose row in MemberAdapter was tapped.
 */
package app.members.list2;

import com.evrono.infoapps.models.MemberItem;

public interface MemberClickListener {
    void onMemberClick(MemberItem item);
}
