package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of one events-list row (layout fragment_event_item), looked up by EventAdapter, under the
 * names the row holder reads as well: the title, time and type lines, the colour bar (the event
 * container) and the date badge (the date block).
 */
class EventItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val eventAdd: MaterialButton,
    @JvmField val eventContainer: LinearLayout,
    @JvmField val eventTxtDate: TextView,
    @JvmField val eventTxtTitle: TextView,
    @JvmField val includeDateBlock: DayMonthBinding,
    @JvmField val itemContainer: LinearLayout,
    @JvmField val ivMonth: ImageView,
    @JvmField val labelTypeView: TextView,
    @JvmField val monthHeader: FrameLayout,
    @JvmField val tvGroups: TextView,
    @JvmField val tvMonthHeader: TextView,
) : ViewBinding {
    @JvmField val tvTitle: TextView = eventTxtTitle
    @JvmField val tvTime: TextView = eventTxtDate
    @JvmField val tvType: TextView = labelTypeView
    @JvmField val tvMonth: TextView = tvMonthHeader
    @JvmField val colourBar: LinearLayout = eventContainer
    @JvmField val dateBadge: DayMonthBinding = includeDateBlock

    override fun getRoot(): View = root
}
