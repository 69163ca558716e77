/*
 * Receives a member and its checked state after a row click.
 */
package app.members.select;

import com.evrono.infoapps.models.MemberItem;

public interface SelectionListener {
    void onMemberChecked(MemberItem item, boolean checked);
}
