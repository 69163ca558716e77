package members

import com.evrono.infoapps.models.MemberItem
import selection.Selectable

/** A member in a list where members can be ticked (the children of a news response). */
class SelectableMemberItem(
    @JvmField val member: MemberItem,
    selected: Boolean = false,
) : Selectable {
    @JvmField
    var checked: Boolean = selected

    override fun isSelected() = checked

    override fun setSelected(selected: Boolean) {
        checked = selected
    }
}
